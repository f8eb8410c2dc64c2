/*
 * Opens a Swing frame holding a JFileChooser and reacts to its buttons. Approving a file reads it
 * through ReaderWordDocument and, for any extension other than "doc", also opens it in a
 * FileEditor window; cancelling disposes the frame. Because chooser, frame, editor and listener
 * are static, each new FileChooser replaces the ones that every existing instance and the static
 * getListener see.
 */
package helpers.files;

import helpers.readDoc.ReaderWordDocument;
import helpers.string.StringHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class FileChooser extends JPanel {

    private static final Logger log = Logger.getLogger(FileChooser.class);
    public static String OPEN_FILE = "open file";

    private static JFileChooser chooser;

    private JTextArea text;

    private JButton saveButton;

    private static JFrame frame;
    private TitledBorder titledBorder;

    /**
     * A null path falls back to the user's home directory followed by the separator, and a null
     * dir to that path, so new FileChooser(null, null) starts in the home directory.
     */
    public FileChooser(String path, File dir) {

        super(new BorderLayout());

        Dimension d = new Dimension(300, 500);
        this.setSize(d);
        this.setBackground(Color.WHITE);

        titledBorder = new TitledBorder("FileChooser ");
        titledBorder.setTitleColor(new Color(0, 100, 255));

        this.setBorder(titledBorder);

        frame = new JFrame("FileChooser");
        frame.setForeground(Color.WHITE);
        frame.setBackground(Color.RED);

        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        chooser = new JFileChooser(path);
        chooser.setBounds(300, 300, 300, 75);

        if (path == null) {
            path = System.getProperty("user.home") + File.separator;
        }
        if (dir == null) {
            dir = new File(path);
        }

        chooser.setCurrentDirectory(dir);

        frame.add(chooser);
        // The listener closes over this frame and chooser and is stored in the static listener
        // field, so getListener later finds it already registered and does not add it a second
        // time.
        listener = new FileChooserListener(frame, chooser);

        chooser.addActionListener(listener);
        frame.pack();
        frame.setVisible(true);
    }

    protected static ImageIcon createImageIcon(String path) {
        ImageIcon image = new ImageIcon(path);
        if (image != null) {
            return new ImageIcon(path);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    public void setChooser(JFileChooser chooser) {
        this.chooser = chooser;
    }

    public JFileChooser getChooser() {
        return this.chooser;
    }

    public File getFileName() {
        return getChooser().getSelectedFile();
    }

    // Использование паттерна Listener для работы с событиями
    private static class FileChooserListener implements ActionListener {

        private JFrame parentFrame = null;
        private JFileChooser fileChooser = null;
        private String nameFile = null;
        private String extension = null;

        /**
         * Separate from the outer FileChooser's commandAction, so setCommandAction on FileChooser
         * does not change the command carried by the event this listener dispatches.
         */
        private String commandAction;

        FileChooserListener(JFrame parentFrame, JFileChooser fileChooser) {
            this.parentFrame = parentFrame;
            this.fileChooser = fileChooser;
            // Taken here from the current directory, and again from the selected file on each
            // approve.
            nameFile = this.fileChooser.getCurrentDirectory().getAbsolutePath();
            extension = StringHelper.getStringAfterSimbol(nameFile, ".", 3);
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
                nameFile = fileChooser.getSelectedFile().getName();
                // The extension is everything after the last dot of the file name, so
                // "notes.tar.gz" gives "gz". A name without a dot such as "README" gives the whole
                // name, since lastIndexOf returns -1 and substring starts at 0, and it then falls
                // to the non-"doc" branch.
                extension = nameFile.substring(nameFile.lastIndexOf('.') + 1);

                ActionEvent newEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, commandAction);
                parentFrame.dispatchEvent(newEvent);

                // Only an exact, lower-case "doc" takes this branch; "DOC" or "docx" go to the
                // else branch, which opens an editor as well.
                if (extension.equals("doc")) {
                    log.info("doc");
                    ReaderWordDocument.readDocument(fileChooser.getSelectedFile().getAbsolutePath());
                } else {

                    ReaderWordDocument.readDocument(fileChooser.getSelectedFile().getAbsolutePath());
                    log.info("txt");

                    // The FileEditor opens its own window on the chooser's selection and is kept
                    // in the static editor field, which getEditor and setEditor share with every
                    // FileChooser.
                    editor = new FileEditor(fileChooser);

                }

            }

            if (e.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
                log.info("actionPerformed CANCEL_SELECTION");
                parentFrame.dispose();
            }
        }

        public void setFileChooser(JFileChooser fileChooser) {
            this.fileChooser = fileChooser;
        }

        public JFileChooser getFileChooser() {
            return fileChooser;
        }

        public void setParentFrame(JFrame parentFrame) {
            this.parentFrame = parentFrame;
        }

        public JFrame getParentFrame() {
            return parentFrame;
        }

    }

    /**
     * Held only for the accessors below; the chooser and listener do not read this commandAction,
     * extension or path.
     */
    private String commandAction = null;

    public void setCommandAction(String commandAction) {
        this.commandAction = commandAction;
    }

    public String getCommandAction() {
        return commandAction;
    }

    private String extension = "txt";

    public void setExtension(String extension) {
        this.extension = extension;
    }

    private String path = null;

    public void setPath(String path) {
        this.path = path;
    }

    public void setEditor(FileEditor editor) {
        this.editor = editor;
    }

    public String getExtension() {
        return extension;
    }

    public String getPath() {
        return path;
    }

    public FileEditor getEditor() {
        return editor;
    }

    /**
     * Static, and assigned by the listener each time a non-"doc" file is approved, so getEditor
     * returns the most recent editor opened through any instance.
     */
    private static FileEditor editor = null;

    public static ActionListener listener = null;

    public static void setListener(ActionListener listener) {
        FileChooser.listener = listener;
    }

    /**
     * A constructor must have run first, otherwise chooser is null. The listener is registered on
     * the chooser only when it is not there yet.
     */
    public static ActionListener getListener() {
        if(listener == null) {
            listener = new FileChooserListener(frame, chooser);
        }
        if (!Arrays.asList(chooser.getActionListeners()).contains(listener)) {
            chooser.addActionListener(listener);
        }
        return listener;
    }

}
