/*
 * Drives the real Swing FileChooser and FileEditor windows over a temporary folder holding a
 * two-line notes.txt, and also checks MyEventListener and ReaderWordDocument. Swing calls run on
 * the event thread through invokeAndWait, and editor windows are found afterwards through
 * Frame.getFrames by the title "FileEditor", then searched recursively for a text area or a button
 * by label. Choosing a file means selecting it in the wrapped JFileChooser and approving it, which
 * opens an editor for a text file. AfterEach disposes every frame so one test's windows never add
 * to the next test's count.
 */
package helpers.files;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import helpers.listeners.MyEventListener;
import helpers.readDoc.ReaderWordDocument;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Real windows: run under Xvfb (xvfb-run -a mvn -B test).
 */
class FileWindowsTest {

    /**
     * JUnit makes a new folder for each test; the chooser starts in it, so a test can also check
     * that nothing extra was written there.
     */
    @TempDir
    File folder;

    private File notes;

    @BeforeEach
    void notes() throws Exception {
        // Recreated before each test because editorSavesOrCancels overwrites the file and then
        // replaces it with a folder.
        notes = new File(folder, "notes.txt");
        Files.writeString(notes.toPath(), "first line\nsecond line\n");
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposing on the event thread closes windows a test left open, which keeps editorFrame's
        // count of one valid in the next test.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Frame.getFrames()).forEach(Frame::dispose));
    }

    private static Frame[] editorFrames() {
        // Disposed frames still appear in getFrames, so only displayable ones with the editor
        // title are counted.
        return Arrays.stream(Frame.getFrames())
                .filter(f -> f.isDisplayable() && f.getTitle().equals("FileEditor")).toArray(Frame[]::new);
    }

    private static Frame editorFrame() {
        Frame[] frames = editorFrames();
        // Exactly one open editor is required, so this fails both when approving opened none and
        // when an earlier editor stayed open.
        assertEquals(1, frames.length);
        return frames[0];
    }

    /**
     * Depth-first search for the first component of the given type. When text is non-null the
     * component is cast to AbstractButton to compare its label, so text is only passed with button
     * types; null means no match anywhere.
     */
    private static <T> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)
                    && (text == null || text.equals(((AbstractButton) component).getText()))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private FileChooser openChooser() throws Exception {
        // The constructor has to run on the event thread, so the one-element array carries the new
        // instance out of the lambda.
        FileChooser[] fileChooser = new FileChooser[1];
        SwingUtilities.invokeAndWait(() -> fileChooser[0] = new FileChooser(null, folder));
        return fileChooser[0];
    }

    private FileChooser chooseNotes() throws Exception {
        return choose(notes);
    }

    private FileChooser choose(File file) throws Exception {
        FileChooser fileChooser = openChooser();
        SwingUtilities.invokeAndWait(() -> {
            // Setting and then approving the selection fires the chooser's action listener just as
            // the approve button would, so the editor or the document reader starts within this
            // same event-thread task.
            fileChooser.getChooser().setSelectedFile(file);
            fileChooser.getChooser().approveSelection();
        });
        return fileChooser;
    }

    private static void edit(Frame frame, String text, String button) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The text is replaced before the click so that the button's handler sees the new
            // content.
            find(frame, JTextArea.class, null).setText(text);
            find(frame, AbstractButton.class, button).doClick();
        });
    }

    @Test
    void approvedFileOpensInTheEditor() throws Exception {
        FileChooser fileChooser = chooseNotes();

        // getFileName gives the approved file, and the editor works on the same JFileChooser
        // instance.
        assertEquals(notes, fileChooser.getFileName());
        assertSame(fileChooser.getChooser(), fileChooser.getEditor().getChooser());
        // The editor shows the whole file, trailing newline included, and the folder still holds
        // only notes.txt.
        assertEquals("first line\nsecond line\n", find(editorFrame(), JTextArea.class, null).getText());
        assertArrayEquals(new String[] {"notes.txt"}, folder.list());
    }

    @Test
    void approvedWordDocumentIsReadNotEdited() throws Exception {
        File doc = new File(folder, "sample.doc");
        // The sample Word document is copied from the test resources; approving a .doc file opens
        // no editor window.
        Files.copy(new File(getClass().getResource("/sample.doc").toURI()).toPath(), doc.toPath());
        choose(doc);
        assertEquals(0, editorFrames().length);
    }

    @Test
    void cancelClosesTheChooser() throws Exception {
        FileChooser fileChooser = openChooser();
        JFileChooser chooser = fileChooser.getChooser();
        // The shared static listener is registered on the chooser, and calling getListener once
        // more still leaves it there exactly once.
        assertTrue(Arrays.asList(chooser.getActionListeners()).contains(FileChooser.getListener()));
        FileChooser.getListener();
        assertEquals(1, Arrays.stream(chooser.getActionListeners()).filter(l -> l == FileChooser.listener).count());

        // Cancelling closes the chooser's window and leaves no file name.
        SwingUtilities.invokeAndWait(chooser::cancelSelection);

        assertFalse(SwingUtilities.getWindowAncestor(chooser).isDisplayable());
        assertNull(fileChooser.getFileName());
    }

    @Test
    void editorSavesOrCancels() throws Exception {
        FileChooser fileChooser = chooseNotes();
        Frame frame = editorFrame();
        // Saving writes the text area exactly as typed, with no newline added, and closes the
        // frame.
        edit(frame, "changed\ntext", "Save a File...");
        assertEquals("changed\ntext", Files.readString(notes.toPath()));
        assertFalse(frame.isDisplayable());

        // A new editor on the same chooser reloads the file, and the loaded text gains a trailing
        // newline: "changed\ntext\n".
        SwingUtilities.invokeAndWait(() -> new FileEditor(fileChooser.getChooser()));
        frame = editorFrame();
        assertEquals("changed\ntext\n", find(frame, JTextArea.class, null).getText());
        // Cancel closes the frame and leaves the file as it was last saved.
        edit(frame, "not saved", "Cancel...");
        assertEquals("changed\ntext", Files.readString(notes.toPath()));
        assertFalse(frame.isDisplayable());

        SwingUtilities.invokeAndWait(() -> new FileEditor(fileChooser.getChooser()));
        frame = editorFrame();
        // With a directory in place of the file the save cannot write, and the editor stays open
        // keeping the typed text.
        notes.delete();
        notes.mkdir();
        edit(frame, "kept", "Save a File...");
        assertTrue(frame.isDisplayable());
        assertEquals("kept", find(frame, JTextArea.class, null).getText());
    }

    @Test
    void eventListenerSendsItsCommandToTheListeners() {
        List<String> received = new ArrayList<String>();
        EventListenerList listeners = new EventListenerList();
        // Building a MyEventListener fires its command straight away at each ActionListener in the
        // list, so exactly one event carrying SAVE_FILE arrives.
        listeners.add(ActionListener.class, e -> received.add(e.getActionCommand()));
        new MyEventListener(new JPanel(), FileEditor.SAVE_FILE, listeners);
        assertEquals(Arrays.asList(FileEditor.SAVE_FILE), received);
    }

    @Test
    void readsWordDocuments() throws Exception {
        String doc = new File(getClass().getResource("/sample.doc").toURI()).getPath();
        // Line breaks are normalised and the text trimmed because the extracted text may end lines
        // with \r or \r\n. A plain text file is not a Word document, so reading it gives null.
        assertEquals("Meeting notes\nBuy paper for the office.",
                ReaderWordDocument.readDocument(doc).replace("\r\n", "\n").replace('\r', '\n').trim());
        assertNull(ReaderWordDocument.readDocument(notes.getPath()));
    }
}
