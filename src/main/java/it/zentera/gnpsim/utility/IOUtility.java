/*
 * File helpers that log to the console. writeFile overwrites a file with one line per array
 * element. readFileXML reads each entry of a directory into a string and deletes every file it
 * read successfully. Errors are printed and swallowed rather than thrown, so callers see only a
 * null result or null entries.
 */
package it.zentera.gnpsim.utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class IOUtility {
	
    /**
     * FileWriter without append truncates any existing file, and null content leaves it empty.
     * Each element is followed by "\n", and any exception is logged while close is still attempted
     * in finally.
     */
    public static void writeFile(String nomeFile, String[] content){
    	BufferedWriter writer = null;
		try{
			writer = new BufferedWriter(new FileWriter(nomeFile));
			if(content!=null){
				for(int i=0; i<content.length; i++) {
					writer.write(content[i]+ "\n");
					System.out.println("WRITE FILE: \n"+nomeFile);
					System.out.println("CONTENT : \n"+content[i]);
				}
			}
			writer.flush();
		}
		catch(Exception ex){
			System.out.println("ERRORE DURANTE LA SCRITTURA DEL FILE : " + nomeFile);
			System.out.println("ERROR MESSAGE: "+ex.getMessage());
			ex.printStackTrace();
		}
		finally{
			try{
				if(writer!=null) writer.close();
			}
			catch(IOException ex){
				System.out.println("ERRORE DURANTE LA CHIUSURA DELLO STREAM PER IL FILE : " + nomeFile);
			}
		}
	}
	
	/**
	 * Returns null when path is not a directory, cannot be listed or is empty; otherwise an array
	 * sized to the listing, where an entry stays null if its file could not be read. path must end
	 * with a separator because names are appended directly, e.g. "in/" + "a.xml".
	 */
	public static String[] readFileXML(String path) {
		File directory = new File(path);
		String[] result = null;
		BufferedReader reader = null;
		try{
			String[] files = directory.list();
			if(files!=null && files.length!=0){
				result = new String[files.length];
				for(int i=0; i<files.length; i++){
					try{
						StringBuffer buffer = new StringBuffer();
						// readLine drops line terminators and nothing is put back, so a multi-line
						// file becomes one line, e.g. "<a>" and "</a>" become "<a></a>".
						reader = new BufferedReader(new FileReader(path+files[i]));
						while(reader.ready()) buffer.append(reader.readLine());
						result[i] = buffer.toString();
						System.out.println("READ FILE : \n"+path+files[i]);
						System.out.println("CONTENT : \n"+result[i]);
					}
					catch(Exception ex){
						System.out.println("ERRORE DURANTE LA LETTURA DEL FILE : " + path+files[i]);
					}
					finally{
						try{
							if(reader!=null) reader.close();
						}
						catch(IOException ex){
							System.out.println("ERRORE DURANTE LA CHIUSURA DELLO STREAM DI LETTURA ");
						}
					}
					// Only files whose content was captured are removed; unreadable ones stay in
					// the folder.
					if(result[i]!=null){
						File f = new File(path+files[i]);
						System.out.println("DELETE FILE : \n"+path+files[i]);
						// Files that were read are deleted now, so a second read in the same run
						// does not return them again.
						f.delete();
					}
				}
			}
			else{
				System.out.println("Nessun File presente nella directory : "+ path);
			}
		}
		catch(Exception ex){
			System.out.println("ERRORE DURANTE LA LETTURA DEI FILE IN : " + path);
			ex.printStackTrace();
		}
		return result;
	}


}
