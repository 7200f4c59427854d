package cn.dorsavex.hlbase.core.retrofit.download;

import android.content.Context;

import cn.dorsavex.hlbase.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileDownLoad {


    /**
     * The path is a plain concatenation, so the separator must come from getCacheDir or fileName.
     * When the copy fails the partial file is deleted, so the returned File does not exist.
     */
    public static File downLoadFile(Context context, ResponseBody body, String fileName) {
        File file = null;
        BufferedSource source = null;
        BufferedSink sink = null;
        String path = FileUtils.getCacheDir(context) + fileName;
        file = new File(path);
        file.getParentFile().exists();
        try {
            source = body.source();
            sink = Okio.buffer(Okio.sink(file));
            Buffer buffer = new Buffer();
            long len = 0;
            //输入流从1024个字节的缓冲区读取数据到流中
            while (!source.exhausted()) {
                // Reads up to 1024 bytes per pass and writes exactly the len bytes read.
                len = source.read(buffer, 1024);
                sink.write(buffer, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            // Closing the sink flushes the buffered bytes into the file.
            try {
                if (sink != null)
                    sink.close();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
            body.close();
        }
        return file;
    }

}
