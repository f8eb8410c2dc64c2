package helpers.readDoc;

import java.io.FileInputStream;

import org.apache.log4j.Logger;
import org.apache.poi.hwpf.extractor.WordExtractor;

/**
 * Reads the text of a Word (.doc) document.
 */
public class ReaderWordDocument {

    private static final Logger log = Logger.getLogger(ReaderWordDocument.class);

    /**
     * Returns the text of the document at path, or null when it cannot be read as a Word file.
     */
    public static String readDocument(String path) {
        try (FileInputStream in = new FileInputStream(path);
             WordExtractor extractor = new WordExtractor(in)) {
            String text = extractor.getText();
            log.info(text);
            return text;
        } catch (Exception ex) {
            log.error("Failed reading document=[" + path + "]", ex);
            return null;
        }
    }
}
