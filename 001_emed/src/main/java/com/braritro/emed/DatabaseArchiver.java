package com.braritro.emed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class DatabaseArchiver {
    private static final int BUFFER = 2048;

	/**
	 * @param parentDir path of the zip file to create
	 * @param dataFolder the folder whose contents are zipped
	 */
	public void zipFolder(String parentDir, String dataFolder) {
		ZipOutputStream zipOutStream=null;
		try {
			zipOutStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(parentDir)));
			addDirectoryToZip(zipOutStream, dataFolder, dataFolder); //store entries relative to the data folder
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		} finally{
			if(zipOutStream !=null)
				try {
					zipOutStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * @param zos The ZipOutputStream to send our zipfiles to
	 * @param parentDir The name of the parent directory for what we are going to add. 
	 * @param rootPath The path trimmed off the front of each entry name
	 */
	protected void addDirectoryToZip(ZipOutputStream zos, String parentDir, String rootPath) {

		try {

			byte data[] = null;
			BufferedInputStream origin = null;
			data = new byte[BUFFER];
			String files[] = (new File(parentDir)).list();			
			for (int i = 0; i < files.length; i++) {
				File newFile=new File(parentDir, files[i]);

				if (newFile.isDirectory()){ 
					addDirectoryToZip(zos, newFile.getPath(), rootPath); //it's a directory so recurse	
				}else{	

					System.out.println("Adding: "+newFile.getPath());
					FileInputStream fi = new FileInputStream(newFile);
					origin = new BufferedInputStream(fi, BUFFER);
					int startingIndex=rootPath.length();
					ZipEntry entry = new ZipEntry(newFile.getPath().substring(startingIndex)); 
					//trim off the rootPath folder in the zip file
					zos.putNextEntry(entry);
					int count;
					while ((count = origin.read(data, 0, BUFFER)) != -1) {
						zos.write(data, 0, count);
					}
					origin.close();
				}
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}	

	/**
	 * @param zipFileName path of the zip file
	 * @param pathToUnzipTo the path the entry names are appended to
	 */
	public void unzip(String zipFileName, String pathToUnzipTo) {
		try {

			ZipFile zipFile = new ZipFile(zipFileName);

			Enumeration entries = zipFile.entries();

			while(entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry)entries.nextElement();

				if(leavesTargetFolder(entry.getName())) {
					System.err.println("Skipping entry outside target folder: " + entry.getName());
					continue;
				}

				if(entry.isDirectory()) {
					String dirPath=pathToUnzipTo+File.separator+entry.getName();
					System.out.println("Extracting directory: " +dirPath);
					(new File(dirPath)).mkdirs();
					continue;
				}
				String filePath=pathToUnzipTo+entry.getName();
				System.err.println("Extracting file: " + filePath);
				System.out.println("ENtry: "+entry.getName());
				File copiedFile = new File(filePath);				
				String parentDirPath=copiedFile.getParent();
				(new File(parentDirPath)).mkdirs();

				OutputStream os = new BufferedOutputStream(new FileOutputStream(copiedFile));
				copyStream(zipFile.getInputStream(entry), os);
				os.close();
				zipFile.getInputStream(entry).close();
			}

			zipFile.close();
		}
		catch (IOException ioe) {
			System.err.println("Unhandled exception:");
			ioe.printStackTrace();
			return;
		}
	}
	
	private static boolean leavesTargetFolder(String entryName) {
		for (String segment : entryName.split("[/\\\\]")) {
			if (segment.equals("..")) {
				return true;
			}
		}
		return false;
	}

	public void copyStream(InputStream is, OutputStream os) throws IOException{
		byte[] buf = new byte[1024];
		int len;
		while((len = is.read(buf)) >= 0){
			os.write(buf, 0, len);
		}
		is.close();
		os.close();
	}
}
