/*
 * Static helpers that build files and directories under the user's home directory or a given
 * directory, and read or write their text. DIR, fileDir and FILE_LOCATIONS_PATH are fixed when the
 * class loads. The report methods share the static reportsFile, which createReportFile and
 * createArhiveFile set and openReportFile reuses while it stays the same existing, writable file.
 * Errors are logged rather than thrown, so callers get back the File object anyway, the text read
 * so far, null from openReportFile, or false from writeInFile(File, String).
 */
package helpers.files;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * File Helper.
 */
public class FilesHelper {

	private static final Logger log = Logger.getLogger(FilesHelper.class);

	/**
	 * Read only when the static finals below are initialised, so changing these names later would
	 * not move DIR or FILE_LOCATIONS_PATH.
	 */
	private static String DirName = "";
	private static String FileName = "";
	private static final String DIR = System.getProperty("user.home") + File.separator
			+ DirName;
	private static final File fileDir = new File(DIR);
	private static final String FILE_LOCATIONS_PATH = DIR + File.separator
			+ FileName;
	private static File reportsFile;

	/**
	 * Method which creates special dir.
	 * 
	 */
	public static void createDir() {
		try {
			if (!fileDir.exists()) {
				fileDir.mkdir();
				
			}
		} catch (Exception ex) {
			log.error("Failed creation directory=[" + DIR + "]", ex);
		}
	}
	
	public static File createDir(String dirName) {
		
		File dir = new File(System.getProperty("user.home") + File.separator
				+ dirName);
		
		try {
			if (!dir.exists()) {
				dir.mkdir();
				
			}
		} catch (Exception ex) {
			log.error("Failed creation directory=[" + DIR + "]", ex);
		}
		
		return dir;
	}
	
	/**
	 * createNewFile leaves an existing file and its content untouched. If the directory is
	 * missing, the IOException is logged and the File is still returned, pointing at nothing on
	 * disk.
	 */
	public static File createFile(String dirName, String nameFile) {
		File file = null;
		String FILE_PATH = null;

		try {
		
			   FILE_PATH = dirName + File.separator
					+ nameFile;

			file = new File(FILE_PATH);

			file.createNewFile();

		} catch (Exception ex) {
			log.error("Failed creation file=[" + FILE_PATH + "]", ex);
		}
		return file;
	}

	
	public static File openFile(String dirName, String nameFile) {
		File file = null;
		String FILE_PATH = null;

		try {
			

			FILE_PATH = dirName + File.separator + nameFile;
			file = new File(FILE_PATH);

			log.error("FILE_PATH" + FILE_PATH);
		   
			if (!file.exists()) {
			file.createNewFile();
			}
		
		} catch (Exception ex) {
			log.error("Failed creation file=[" + FILE_PATH + "]", ex);
		}
		return file;
	}
	
	/**
	 * Method for creation files in the special dir.
	 * 
	 * @param nameFile
	 *            - name of file
	 */

	public static File createFile(String nameFile) {
		File file = null;
		try {
			if (!fileDir.exists()) {
				createDir();
			}
			String FILE_PATH = DIR + File.separator + nameFile;

			file = new File(FILE_PATH);

			file.createNewFile();

		} catch (Exception ex) {
			log.error("Failed creation file=[" + FILE_LOCATIONS_PATH + "]", ex);
		}
		return file;
	}

	/**
	 * Write in file.
	 * 
	 * 
	 * @param text
	 *            - text written in file
	 * @return - false when the text could not be written
	 */
	public static boolean writeInFile(File nameFile, String text) {
		BufferedWriter out = null;
		try {
			// FileWriter without the append flag truncates the file on opening, so the old content
			// is gone even if the write then fails. A failure in close is only logged, and the
			// method still returns true.
			out = new BufferedWriter(new FileWriter(nameFile));
			out.write(text);
			out.flush();

		} catch (IOException e) {
			log.error("", e);
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ex) {
				log.error(ex.getMessage());
			}
		}
		return true;
	}

	/**
	 * Method for reading dump.
	 * 
	 * 
	 * @param nameFile
	 *            - name of dump
	 * @return - text in String
	 */
	public static String readFromFile(String nameFile) {
		String text = "";
		BufferedReader in = null;
		try {
			String FILE_PATH = DIR + File.separator + nameFile;
			File archiveFile = new File(FILE_PATH);
			in = new BufferedReader(new FileReader(archiveFile));
			String str;
			// readLine strips "\n", "\r\n" or "\r", and the lines are rejoined with "\n", so a
			// file holding "x\r\ny" comes back as "x\ny\n" with a trailing newline added. A
			// missing file throws FileNotFoundException, an IOException, so the method returns the
			// text gathered so far.
			for (str = in.readLine(); str != null; str = in.readLine()) {
				System.out.print("> " + nameFile + " " + str);
				text += str + "\n";
			}
			log.error("text" + text);
		} catch (IOException e) {
			log.error("", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					log.error(e.getMessage());
				}
			}

		}
		return text;
	}
	
	public static String readFromFile(String path, String nameFile) {
		String text = "";
		BufferedReader in = null;
		try {
			String FILE_PATH = path + File.separator + nameFile;
			File archiveFile = new File(FILE_PATH);
			in = new BufferedReader(new FileReader(archiveFile));
			String str;
			for (str = in.readLine(); str != null; str = in.readLine()) {
				System.out.print("> " + nameFile + " " + str);
				text += str + "\n";
			}
			log.error("text" + text);
		} catch (IOException e) {
			log.error("", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					log.error(e.getMessage());
				}
			}

		}
		return text;
	}

	/**
	 * @param nameFile
	 *            - file name
	 * @return file - file object
	 */
	public File createArhiveFile(String nameFile, String reportsFileName) {
		File newFile = null;
		try {
			if (!fileDir.exists()) {
				createDir();                    // создаем папку если ее не
												// существует
			}
			String FILE_PATH = DIR + File.separator + nameFile;
			newFile = new File(FILE_PATH);

			String REPORTS_FILE_PATH = DIR + File.separator + reportsFileName;

			 reportsFile = new File(REPORTS_FILE_PATH);

		} catch (Exception ex) {
			log.error("Failed creation file=[" + FILE_LOCATIONS_PATH + "]", ex);
		}
		return newFile;
	}

	/**
	 * @param reportsFileName
	 *            - file name
	 * @return file - file object
	 */
	public static File createReportFile(String reportsFileName) {
		
		String REPORTS_FILE_PATH = DIR + File.separator + reportsFileName;
		
		try {
			// When the directory was missing it is made, but the exception thrown right after
			// skips the assignment below. That call therefore returns the earlier reportsFile,
			// null on first use; a later call finds the directory and assigns it.
			if (!fileDir.exists()) {
				createDir();
				throw new Exception("There no file=[" + FILE_LOCATIONS_PATH
						+ "]");
			}
			
			 reportsFile = new File(REPORTS_FILE_PATH);

		} catch (Exception ex) {
			log.error("Failed creation file=[" + FILE_LOCATIONS_PATH + "]", ex);
		}
		return reportsFile;
	}
	
	
	/**
	 * @return the reports file
	 */
	public static File getReportsFile() {
		return reportsFile;
	}
	
	/**
	 * The cached reportsFile is returned when it is the file reportFileName names, exists and is
	 * writable.
	 */
	public static File openReportFile(String reportFileName) {
		
		try {
			if ((getReportsFile() != null) && (getReportsFile().exists())
					&& getReportsFile().equals(new File(DIR + File.separator + reportFileName))) {
				if(getReportsFile().canWrite()) {
					return reportsFile;
				} else {
					return createReportFile(reportFileName);
				}
			} else {
			return createReportFile(reportFileName);
		}
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		return null;
	}
	
	/**
	 * After this, canWrite returns false, so openReportFile stops treating the file as cached and
	 * calls createReportFile instead.
	 */
	public static void closeFile(File currentFile) {
		currentFile.setReadOnly(); 
	}
	
	public static void writeInReportFile(String text, String reportFileName, boolean append) {
		BufferedWriter out = null;
		try {
			// With append true the text goes after the existing content, and with false it
			// replaces it. The file comes from openReportFile, which may hand back the cached
			// reportsFile.
			out = new BufferedWriter(new FileWriter(openReportFile(reportFileName), append));
			out.write(text);
			out.flush();

		} catch (IOException e) {
			log.error("", e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ex) {
				log.error(ex.getMessage());
			}
		}
	}

	/**
	 * Write in file.
	 * 
	 * 
	 * @param text
	 *            - text written in file
	 */
	public static void writeInFile(File nameFile, String text, boolean append) {
		BufferedWriter out = null;
		try {
			// Like writeInFile(File, String) but with an append choice and no result, so a failed
			// write shows only in the log.
			out = new BufferedWriter(new FileWriter(nameFile, append));
			out.write(text);
			out.flush();

		} catch (IOException e) {
			log.error("", e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ex) {
				log.error(ex.getMessage());
			}
		}
	}
	}
