package helpers.mail;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.InputStreamReader;
import java.io.IOException;
import java.security.Security;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.FetchProfile;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;

import org.apache.log4j.Logger;

/**
 * Mail helper
 */
public class ReceiverMaiHelper {

    private static final Logger log=Logger.getLogger(ReceiverMaiHelper.class);

    private static final String POP_SERVER_NAME = "gmail.google.com";
    private static final String MAIL_USER = "mailbox@mail.example";
    // The mailbox password is the setting MAIL_PWD, from the environment.
    private static final String MAIL_PWD = System.getenv().getOrDefault("MAIL_PWD", "");
    private static String report="";
    private static final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";
    public static Message[] messages=null;

    public ReceiverMaiHelper(){
    }

    /**
     * Read latest e-mails from server
     */
    public static Message[] readMail(){
        try{
            log.info("Establishing connection..");
            // register protocol provider
            Security.addProvider(new Provider());

            // A copy over the system properties, so the settings below, the password among them,
            // stay out of the system properties.
            Properties props = new Properties(System.getProperties());
            // Forces every POP3 socket through SSL; fallback false stops a silent retry over a
            // plain socket.
            props.setProperty("mail.pop3.socketFactory.class", SSL_FACTORY);
            props.setProperty("mail.pop3.socketFactory.fallback", "false");
            // 995 is the standard port for POP3 over SSL.
            props.setProperty("mail.pop3.port",  "995");
            props.setProperty("mail.pop3.socketFactory.port", "995");
            props.setProperty("mail.pop3.host", POP_SERVER_NAME);
            props.setProperty("mail.pop3.user", MAIL_USER);
            props.setProperty("mail.pop3.passwd", MAIL_PWD);
            props.setProperty("mail.pop3.ssl", "true");
            props.put("mail.store.protocol", "pop3");

            Session session = Session.getInstance(props, null);
            Store store=null;
            Folder folder=null;
            try{
                // getStore() with no argument uses mail.store.protocol set above. If it fails,
                // store stays null and the connect below throws into the catch at the end, which
                // only logs.
                store=session.getStore();
            }
            catch(NoSuchProviderException ex){
                log.info(ex.getMessage());
            }
            catch(MessagingException e){
                log.info(e.getMessage());
            }
            try{
                store.connect(POP_SERVER_NAME, MAIL_USER, MAIL_PWD);

            // Open INBOX folder

            folder = store.getDefaultFolder();
            folder = folder.getFolder("INBOX");

            // Read-only, so reading messages does not change their flags on the server.
            folder.open(Folder.READ_ONLY);
            messages = folder.getMessages();
            addReport("\n\rMessage Count "+folder.getUnreadMessageCount());


                FetchProfile fp = new FetchProfile();

                // we need envelope info for last mails
                fp.add(FetchProfile.Item.ENVELOPE);

                // Prefetches envelope headers for the INBOX messages held in the public static
                // messages array.
                folder.fetch(messages, fp);

                log.info("messages");
                if (messages != null) {
                    log.info("messages.length" + messages.length);
                    for (int count = 0, n = messages.length; count < n; ++count) {
                        // Only MessagingException and IOException are caught here; the loop then
                        // carries on with the next message.
                        try {
                            log.info("messages!=null");


                            // Each message goes through both the text path and the multipart path,
                            // so its headers reach the report more than once.
                            handleText(messages[count]);

                            handleMultipart(messages[count]);
                        }
                        catch (MessagingException e) {
                            log.info(e.getMessage());
                        }
                        catch (IOException e) {
                            log.info(e.getMessage());
                        }

                    }

                } else {
                    log.info("messages==null");
                    addReport("There are no messages.");
                    log.info(report);
                }

            // Close connection
            folder.close(true);
            store.close();
            }
            catch(Exception ex){
                log.info(ex.getMessage());
            }
            finally{
                // Closes what a failure above left open.
                if(folder!=null && folder.isOpen())
                    folder.close(true);
                if(store!=null)
                    store.close();
            }

            log.info(report);
            log.info("Letters received ok!");
        }
        catch(Exception ex){
        }


    // Returns the static field, so the result can be null.
    return messages;
    }

    /**
     * Adds the message headers to the report.
     */
    private static void handle(Message msg) throws Exception{

        // Assumes at least one From address; only the first From and the first To are reported,
        // and To stays empty when the message has only Cc or Bcc recipients.
        addReport("From:" + msg.getFrom()[0].toString());
        Address[] to = msg.getRecipients(Message.RecipientType.TO);
        addReport("To:" + (to == null ? "" : to[0].toString()));
        addReport("SentDate:" + msg.getSentDate());
        addReport("ReceivedDate:" + msg.getReceivedDate());
    }

    private static void handleText(Message msg) throws Exception{
        handle(msg);
        addReport("Content:" + msg.getContent());
    }

    /**
     * Reads one chunk of at most 1024 characters, and only when the reader reports ready; the
     * string holds only the characters read.
     */
    private static String saveAttach(BodyPart part){
        String text=null;
        try{
        try{
            InputStreamReader reader = new InputStreamReader(part.getInputStream());
            char[] txt=new char[1024];
            int count=0;
            if(reader.ready())
               count=reader.read(txt);
            reader.close();
            text=new String(txt, 0, Math.max(count, 0));
            addReport(text);
        }
        catch(Exception ex){
                addReport(ex.getMessage());
        }
        }
        finally{
         // Returning from finally discards any exception and yields text, which is null when
         // reading failed early.
         return text;
        }
    }

    private static void handleMultipart(Message msg) throws Exception{
      Object content = msg.getContent();
      // A plain-text message has no parts; handleText has reported it.
      if (!(content instanceof Multipart))
          return;
      Multipart mp = (Multipart) content;
      int mpCount = mp.getCount();

      for (int m = 0; m < mpCount; m++){
         // Runs once per body part, so the same headers are added to the report once for each
         // part.
         handle(msg);
          BodyPart part = mp.getBodyPart(m);
          String disposition = part.getDisposition();
          System.out.println(disposition);
          // Only parts marked exactly as attachment are saved; inline parts and parts with no
          // disposition are skipped.
          if (disposition != null && (disposition.equals(Part.ATTACHMENT))) {

            addReport("you get an attachment : " + part.getFileName());
            addReport("Save attachment...");
            saveAttach(part);
          }

     }
    }

    private static void addReport(String msg){
       // Appends with no separator; setReport replaces the whole text.
       report=report+msg;
    }

    public static void setReport(String report) {
        ReceiverMaiHelper.report = report;
    }

    public static String getReport() {
        return report;
    }
}
