/*
 * Runs ReceiverMaiHelper.readMail against a GreenMail POP3S server holding delivered messages and
 * checks the returned array and the text report. The messages field and the report are static, so
 * BeforeEach clears both before each test. BeforeAll installs a default SSL context that accepts
 * any certificate, so the helper's SSL connection accepts the test server's certificate. Each test
 * starts its own server on port 995 and stops it in finally, so the next test can bind the same
 * port.
 */
package helpers.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * GreenMail is the POP3-over-SSL server, on 127.0.0.1:995; the build's hosts file points the
 * class's mail host name at 127.0.0.1.
 */
class ReceiverMaiHelperTest {

    /**
     * Used as login name and recipient, so the report's To field can be matched against it.
     */
    private static final String MAILBOX = "mailbox@mail.example";

    @BeforeAll
    static void trustTheTestServer() throws Exception {
        // Empty checks accept every chain; the context becomes the JVM default, so it also applies
        // to SSL connections made later in the same JVM.
        X509TrustManager trustAll = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[] {trustAll}, null);
        SSLContext.setDefault(context);
    }

    @BeforeEach
    void resetStaticState() {
        // Without this, one test's messages or report text would carry over into the next.
        ReceiverMaiHelper.messages = null;
        ReceiverMaiHelper.setReport("");
    }

    /**
     * Builds a multipart message with a text body and, when attachment is non-null, a second part
     * marked as an attachment named a.txt; saveChanges fills in the headers before delivery.
     */
    private static MimeMessage message(String from, String text, String attachment) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress(from));
        message.setRecipients(Message.RecipientType.TO, MAILBOX);
        message.setSubject("Hello");
        MimeMultipart multipart = new MimeMultipart();
        MimeBodyPart body = new MimeBodyPart();
        body.setText(text);
        multipart.addBodyPart(body);
        if (attachment != null) {
            MimeBodyPart part = new MimeBodyPart();
            part.setText(attachment);
            part.setFileName("a.txt");
            part.setDisposition(Part.ATTACHMENT);
            multipart.addBodyPart(part);
        }
        message.setContent(multipart);
        message.saveChanges();
        return message;
    }

    @Test
    void readsTheMailboxIntoTheReport() throws Exception {
        GreenMail server = new GreenMail(new ServerSetup(995, "127.0.0.1", ServerSetup.PROTOCOL_POP3S));
        server.start();
        try {
            GreenMailUser user = server.setUser(MAILBOX, MAILBOX, "PASSWORD_PLACEHOLDER");
            // A single-part message addressed only by CC, so its report entry shows an empty To
            // field.
            MimeMessage plain = new MimeMessage(Session.getInstance(new Properties()));
            plain.setFrom(new InternetAddress("olga@mail.example"));
            plain.setRecipients(Message.RecipientType.CC, MAILBOX);
            plain.setText("Plain letter");
            user.deliver(plain);
            user.deliver(message("anna@mail.example", "First letter", null));
            user.deliver(message("ivan@mail.example", "Second letter", "attached text"));

            // Three delivered messages come back, and no POP3 password is left in the system
            // properties after reading.
            Message[] messages = ReceiverMaiHelper.readMail();

            assertEquals(3, messages.length);
            assertNull(System.getProperty("mail.pop3.passwd"));
            String report = ReceiverMaiHelper.getReport();
            // The report starts with a newline, a carriage return and the message count, lists
            // sender, recipients and sent date for each message, and copies an attachment's name
            // and text after a save notice.
            assertTrue(report.startsWith("\n\rMessage Count "), report);
            assertTrue(report.contains("From:olga@mail.exampleTo:SentDate:"), report);
            assertTrue(report.contains("Content:Plain letter"), report);
            assertTrue(report.contains("From:anna@mail.example"), report);
            assertTrue(report.contains("From:ivan@mail.example"), report);
            assertTrue(report.contains("To:" + MAILBOX), report);
            assertTrue(report.contains("you get an attachment : a.txtSave attachment...attached text"), report);
        } finally {
            server.stop();
        }
    }

    @Test
    void aFailedReadClosesTheMailbox() throws Exception {
        GreenMail server = new GreenMail(new ServerSetup(995, "127.0.0.1", ServerSetup.PROTOCOL_POP3S));
        server.start();
        try {
            // A message with no From header; the helper still returns it, and the folder it came
            // from is closed afterwards.
            MimeMessage noSender = new MimeMessage(Session.getInstance(new Properties()));
            noSender.setText("No sender");
            server.setUser(MAILBOX, MAILBOX, "PASSWORD_PLACEHOLDER").deliver(noSender);

            Message[] messages = ReceiverMaiHelper.readMail();

            assertEquals(1, messages.length);
            assertFalse(messages[0].getFolder().isOpen());
        } finally {
            server.stop();
        }
    }

    @Test
    void noServerLeavesNoMessages() {
        // With no server on the port the connection fails, leaving messages null and the report
        // empty.
        assertNull(ReceiverMaiHelper.readMail());
        assertEquals("", ReceiverMaiHelper.getReport());
    }
}
