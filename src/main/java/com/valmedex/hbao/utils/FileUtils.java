/*
 * Measures files and directories and resolves cache folders. getFileSize sends directories to
 * getDirectorySize, which recurses and adds up getFileLength for each regular file. Any exception
 * makes getFileSize return 0. getCacheDirectory uses external storage when it is mounted,
 * otherwise the application's internal cache directory, and creates the folder if needed.
 */
package com.valmedex.hbao.utils;

import android.content.Context;
import android.os.Environment;

import com.valmedex.hbao.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {


	public static Long getFileSize(String path){
 		File file = new File(path);
        long size = 0;
        try {
            if (file.isDirectory()) {
                size = getDirectorySize(file);
            } else {
                size = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
	}
	
	public static File getCacheDirectory(String cachename) {
        File appCacheDir = null;
        StringBuilder sb = new StringBuilder();
        if (isSdCardMounted()) {
        	// Mounted storage gives <external root>/dayvideo/<cachename>, e.g. dayvideo/img for
        	// getImageDirectory; otherwise the path is <app cache dir>/<cachename>.
        	sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        	sb.append(File.separator);
        	sb.append("dayvideo");
        	sb.append(File.separator);
        	sb.append(cachename);
        } else {
        	Context app = MyApplication.getAppInstance();
        	sb.append(app.getCacheDir().getAbsolutePath());
        	sb.append(File.separator);
        	sb.append(cachename);
        }
        appCacheDir = new File(sb.toString());
        if (!appCacheDir.exists() || !appCacheDir.isDirectory()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }
	
	
	public static boolean isSdCardMounted(){  
        String status = Environment.getExternalStorageState();  
        if(status.equals(Environment.MEDIA_MOUNTED)){  
        	return true;
        }  
        return false;
    }
	
	public static long getFileLength(File file) throws IOException {
        long length = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // available() on a freshly opened FileInputStream reports the bytes left to read,
                // which is taken here as the file length.
                length = fis.available();
            }
        } else {
            // A missing path is created as an empty file as a side effect and reported as 0 bytes.
            file.createNewFile();
        }
        return length;
    }
	
	public static long getDirectorySize(File directory) throws IOException {
        long length = 0;
        File[] files = directory.listFiles();
        // listFiles returns null when the path cannot be listed; the resulting exception reaches
        // getFileSize, which then reports 0.
        int count = files.length;
        for (int i = 0; i < count; i++) {
            if (files[i].isDirectory()) {
                length += getDirectorySize(files[i]);
            } else {
                length += getFileLength(files[i]);
            }
        }
        return length;
    }
	
	//获取需要存放图片的文件目录路径
	public static File getImageDirectory(){
		return getCacheDirectory("img");
	}
	
}
