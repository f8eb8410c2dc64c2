/*
 * Checks how FilesHelper creates, writes, reads and locks files under the user.home folder, and
 * the numbered report StringHelper writes while splitting text. BeforeEach calls createDir with no
 * argument, which makes the home folder exist, so every later path resolves there. The current
 * reports file is static state that createArhiveFile changes and getReportsFile shows.
 */
package helpers.files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import helpers.string.StringHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * user.home is a folder under target/, set by the build.
 */
class FilesHelperTest {

    /**
     * Expected paths are built from this folder, for example new File(home, "b.txt").
     */
    private final File home = new File(System.getProperty("user.home"));

    @BeforeEach
    void createHome() {
        FilesHelper.createDir();
        assertTrue(home.isDirectory());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    void writesAndReadsFilesInTheHomeFolder() throws Exception {
        File dir = FilesHelper.createDir("notes");
        assertTrue(dir.isDirectory());
        File file = FilesHelper.createFile(dir.getPath(), "a.txt");
        // readFromFile ends every line it reads with a newline, so "one\ntwo" comes back as
        // "one\ntwo\n" even though the file holds no trailing newline; the true flag appends.
        FilesHelper.writeInFile(file, "one\ntwo");
        assertEquals("one\ntwo\n", FilesHelper.readFromFile(dir.getPath(), "a.txt"));
        FilesHelper.writeInFile(file, "three", true);
        assertEquals("one\ntwothree", read(file));
        // openFile returns an existing file without changing it and creates a missing one empty.
        assertEquals(file, FilesHelper.openFile(dir.getPath(), "a.txt"));
        assertEquals("one\ntwothree", read(file));
        File opened = FilesHelper.openFile(dir.getPath(), "new.txt");
        assertEquals("", read(opened));

        File inHome = FilesHelper.createFile("b.txt");
        assertEquals(new File(home, "b.txt"), inHome);
        FilesHelper.writeInFile(inHome, "x\ny");
        assertEquals("x\ny\n", FilesHelper.readFromFile("b.txt"));
        // A missing file reads as "", and closeFile takes away the owner's write permission.
        assertEquals("", FilesHelper.readFromFile("missing.txt"));
        FilesHelper.closeFile(inHome);
        assertFalse(Files.getPosixFilePermissions(inHome.toPath()).contains(PosixFilePermission.OWNER_WRITE));
        inHome.delete();
    }

    @Test
    void writesNumberedRecordsIntoTheReport() throws Exception {
        // Splitting "a;b;c" writes a start line, one numbered record per token and a finish line,
        // each ending in \r\n.
        File report = FilesHelper.createReportFile("report.txt");
        assertEquals(new File(home, "report.txt"), report);
        assertEquals(Arrays.asList("a", "b", "c"),
                StringHelper.getTokensFromTextForArchivingText("a;b;c", ";", "report.txt"));
        assertEquals("Records from file:start.\r\nRecord 1: a\r\nRecord 2: b\r\nRecord 3: c\r\n"
                + "Records from file:finish.\r\n", read(report));
        assertEquals(report, FilesHelper.openReportFile("report.txt"));
        // Writing to other.txt leaves the report ending at its finish line and puts "more" in the
        // new file unchanged.
        FilesHelper.writeInReportFile("more", "other.txt", false);
        assertTrue(read(report).endsWith("finish.\r\n"));
        assertEquals("more", read(new File(home, "other.txt")));

        // Null text yields null, and the report then holds only its start line, so each call
        // begins the report again.
        assertNull(StringHelper.getTokensFromTextForArchivingText(null, ";", "report.txt"));
        assertEquals("Records from file:start.\r\n", read(report));

        // createArhiveFile returns the archive file and makes the second name the current reports
        // file.
        File archive = new FilesHelper().createArhiveFile("archive.txt", "archive-report.txt");
        assertEquals(new File(home, "archive.txt"), archive);
        assertEquals(new File(home, "archive-report.txt"), FilesHelper.getReportsFile());
    }
}
