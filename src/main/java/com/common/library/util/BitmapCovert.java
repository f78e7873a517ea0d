/*
 * Converts images and files to and from Base64 text, always with Android's Base64.DEFAULT flag.
 * convertIconToString and convertStringToIcon are a matched pair: a Bitmap is encoded as PNG bytes
 * and decoded back, with null returned when decoding fails. fileToBase64 reads a whole file into
 * one buffer and encodes it. base64ToFile decodes text into one fixed file under external storage
 * and overwrites that file's content on every call. The methods share no state.
 */
package com.common.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapCovert {

   // base64  编码  将图片使用Bsae64 转换成编码


    public  static  String convertIconToString(Bitmap bitmap){
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100 here. The round trip
            // through convertStringToIcon keeps every pixel.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
            byte[] appIcon =baos.toByteArray();
            return   Base64.encodeToString(appIcon,Base64.DEFAULT);
    }
    public  static  Bitmap convertStringToIcon(String st){
            Bitmap  bitmap=null;
        try {
            // A malformed string makes Base64.decode throw, and undecodable image bytes make
            // decodeByteArray return null. In both cases the caller gets null.
            byte[] bitmapArray= Base64.decode(st,Base64.DEFAULT);
            bitmap= BitmapFactory.decodeByteArray(bitmapArray,0,bitmapArray.length);
        }catch (Exception e){
                // 解码失败时返回 null
        }
        return  bitmap;
    }

   // 通过文件获取该文件的 Base64编码
public static String  fileToBase64(File file){
        String base64=null;
        InputStream in=null;
    try {
        in=new FileInputStream(file);
        // The buffer is sized from available() and filled by a single read, so only the bytes that
        // read reports (length) are encoded. For an empty file, read of a zero-length array
        // returns 0 and the result is an empty string.
        byte[] bytes=new byte[in.available()];
        int length=in.read(bytes);
        base64=Base64.encodeToString(bytes,0,length,Base64.DEFAULT);
        return  base64;
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    }finally {
              if(in !=null)
                  try {
                      in.close();
                  } catch (IOException e) {
                      e.printStackTrace();
                  }
    }
 // Reached only after a caught IOException, with base64 still null.
 return  base64;
}

   // 通过 BASE64的编码生成文件
public static File  base64ToFile(String base64){
    File  file=null;

    FileOutputStream  out=null;
    try{
        // 本地写入一个文件 用于测试 demo
        file=new File(Environment.getExternalStorageDirectory(),"/Petssions/record"+"/testFile.amr");

        // The folders and file are created only on first use. An existing file is reused, and
        // FileOutputStream below truncates it before writing.
        if(!file.exists()){
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        byte[] bytes= Base64.decode(base64,Base64.DEFAULT);
        ByteArrayInputStream in=new ByteArrayInputStream(bytes);
        int  len=0;
        byte[]  bit=new byte[1024];
        out=new FileOutputStream(file);
        // Copies in 1024-byte chunks until read returns -1. For example, 2500 decoded bytes are
        // written as 1024, 1024 and 452.
        while ((len=in.read(bit))!=-1){
            out.write(bit,0,len);
        }
    }catch (IOException e){
        e.printStackTrace();
    }finally {
        if(out !=null)
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }
   // file is assigned before any step that can throw, so it is returned even when creating or
   // writing it threw.
   return  file;
}


}
