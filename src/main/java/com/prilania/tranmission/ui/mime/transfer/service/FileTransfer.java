/*
 * Describes one file in flight and holds the wire format both tasks share. write() and read() move
 * the name, size, MD5 and sender name in one fixed order, and exactly fileSize raw bytes follow,
 * moved by copy(). md5() gives the checksum each side compares. filePath is local to each device:
 * the sender takes it from its file, and the receiver sets a path in its own folder after read().
 */
package com.prilania.tranmission.ui.mime.transfer.service;

import com.blankj.utilcode.util.FileUtils;
import com.prilania.tranmission.ui.mime.transfer.common.OnTransferChangeListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/** A file sent between phones: its name, size, MD5, sender and path; how its description and bytes go over a stream. */
public class FileTransfer {
    private final String fileName;
    private final long fileSize;
    private String md5;
    private String senderName;
    private String filePath;

    public FileTransfer(File file) {
        this(file.getName(), file.length());
        filePath = file.getPath();
    }

    private FileTransfer(String fileName, long fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "文件: " + fileName + ", 大小: " + fileSize + " 字节, MD5: " + md5 + ", 发送者: " + senderName + ", 路径: " + filePath;
    }

    /**
     * The field order must match read(). writeUTF throws NullPointerException on a null string, so
     * md5 and senderName must be set before this call, and each string is limited to 65535 bytes
     * of modified UTF-8.
     */
    void write(DataOutputStream out) throws IOException {
        out.writeUTF(fileName);
        out.writeLong(fileSize);
        out.writeUTF(md5);
        out.writeUTF(senderName);
        out.flush();
    }

    /**
     * Goes through the private constructor, so filePath is null until the receiver sets it.
     */
    static FileTransfer read(DataInputStream in) throws IOException {
        FileTransfer transfer = new FileTransfer(in.readUTF(), in.readLong());
        transfer.md5 = in.readUTF();
        transfer.senderName = in.readUTF();
        return transfer;
    }

    static String md5(File file) {
        return FileUtils.getFileMD5ToString(file);
    }

    /** Copies the file's bytes from in to out, telling the listener the progress as each percent is reached. */
    void copy(InputStream in, OutputStream out, OnTransferChangeListener listener) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long start = System.currentTimeMillis(), last = start, done = 0, lastDone = 0;
        int percent = -1;
        // The loop counts up to fileSize instead of reading to end of stream, because the socket
        // stays open afterwards for the verdict. Each read is capped at the bytes still due, so
        // nothing beyond the file is consumed. A fileSize of 0 skips the loop, and the percent
        // division below never sees zero.
        while (done < fileSize) {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException("传输已取消");
            }
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, fileSize - done));
            if (n < 0) {
                throw new EOFException("连接中断: " + done + "/" + fileSize);
            }
            out.write(buffer, 0, n);
            done += n;
            // For example, with fileSize 1000 and a first read of 64 bytes, now is 6400 / 1000 =
            // 6, so 6 is the first percent reported.
            int now = (int) (done * 100 / fileSize);
            if (now != percent) {
                percent = now;
                long time = System.currentTimeMillis();
                // Rates are in KB per second, and Math.max(1, ...) avoids dividing by zero
                // milliseconds. For example, 512 KB done after 2000 ms gives an average of 256
                // KB/s. The seconds-left estimates divide by a rate of at least 1.
                double instant = (done - lastDone) / 1024.0 * 1000 / Math.max(1, time - last);
                double average = done / 1024.0 * 1000 / Math.max(1, time - start);
                double leftKb = (fileSize - done) / 1024.0;
                listener.onProgressChanged(this, (time - start) / 1000, percent, instant, (long) (leftKb / Math.max(instant, 1)), average, (long) (leftKb / Math.max(average, 1)));
                last = time;
                lastDone = done;
            }
        }
        out.flush();
    }
}
