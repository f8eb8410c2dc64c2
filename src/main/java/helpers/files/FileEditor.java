package helpers.files;

import helpers.listeners.MyEventListener;
import helpers.string.StringHelper;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

/**
 * Window that loads a file into an editable text area and writes it back on Save.
 */
public class FileEditor extends JPanel implements ActionListener {

	public static String SAVE_FILE = "saved file";
	
	private EventListenerList actionListenerList = new EventListenerList();

	private static final Logger log = Logger.getLogger(FileEditor.class);
	private JFileChooser chooser;
	private JTextArea text;
	private JScrollPane textScrollPane; // to hold the text area so that it
												// can be scrolled.
	private JPanel buttonPanel; // to hold the Save and Cancel buttons
	private JButton saveButton, cancelButton; // the Save and Cancel buttons
	private JFrame frame;

	private File currentFile = null;

	public FileEditor(JFileChooser chooser) {

		super(new BorderLayout());

		setChooser(chooser);

		viewFile();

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

	public void viewFile() {

		frame = new JFrame("FileEditor");

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setBounds(300, 300, 300, 75);
		
		text = new JTextArea(15, 40);
		text.setMargin(new Insets(5, 5, 5, 5));
		text.setEditable(true);
		textScrollPane = new JScrollPane(text);
		
		// These defaults keep openFile and readFromFile fed with strings if reading the chooser
		// throws.
		path = "";
		nameFile = "";

		try {
			// The file opened is the chooser's selected file, in the chooser's current directory.
			path = chooser.getCurrentDirectory().getAbsolutePath();
			nameFile = chooser.getSelectedFile().getName();
			currentFile = new File(nameFile);
		} catch (Exception ex) {
			log.error(ex.getMessage());
		}
		
		// Creates the file when missing, so the read below finds it.
		currentFile = FilesHelper.openFile(path, nameFile);
		extension = StringHelper.getStringAfterSimbol(nameFile, ".", 3);
		
		// Each line is read back with its "\n", so "a\nb" shows as two lines.
		text.append(FilesHelper.readFromFile(path, nameFile));
		text.setCaretPosition(text.getDocument().getLength());

		buttonPanel = new JPanel(); // set up a panel at the top to hold the
									// Save and Cancel buttons
		saveButton = new JButton("Save a File...", createImageIcon("images/Save16.gif"));
		
		// This listener does the saving. The second one receives the shared actionListenerList.
		saveButton.addActionListener(this);
		
		saveButton.addActionListener(new MyEventListener(this, SAVE_FILE, actionListenerList));

		buttonPanel.add(saveButton);
		cancelButton = new JButton("Cancel...");
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);
		frame.add(buttonPanel, BorderLayout.PAGE_START); // add the button panel at the
														// top
		// the text area goes in the center
		frame.add(textScrollPane, BorderLayout.CENTER);
		frame.pack();
		frame.setVisible(true);

	}

	private String commandAction = null;

	public void setCommandAction(String commandAction) {
		this.commandAction = commandAction;
	}

	public String getCommandAction() {
		return commandAction;
	}

	// save the file, or close the window on cancel
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(saveButton)) {
			// Replaces the whole file content with the text area; if that fails, the window stays
			// open with the edits. The SAVE_FILE event goes to the frame before the frame is disposed.
			if (!FilesHelper.writeInFile(currentFile, text.getText())) {
				return;
			}
			
			setCommandAction(SAVE_FILE);
			
			ActionEvent newEvent = new ActionEvent(getChooser(), ActionEvent.ACTION_PERFORMED, commandAction);
			frame.dispatchEvent(newEvent);
			
			frame.dispose();
		}
		else {
			if (e.getSource().equals(cancelButton)) {
				frame.dispose();
				
			} else {
				frame.dispose();
			}
		}

	}

	private String path = "";
	private String nameFile = "";

	public void setChooser(JFileChooser chooser ) {

		this.chooser = chooser;
	}

	public JFileChooser getChooser() {

		return chooser;
	}
	
	private String extension = "txt";

}
