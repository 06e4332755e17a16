/*
 * A file-based key/value cache with one instance per cache directory, shared through a
 * synchronized static map. Each key is stored in a file named after the MD5 hex of the key. The
 * file holds a long expiry timestamp in milliseconds, where 0 means never, followed by a
 * Java-serialized object. Reads check the expiry first and delete expired files. Writes replace
 * the whole file, and a null value deletes the entry.
 */
package framework.mvp1.base.db;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个 key 一个文件（应用缓存目录/ACache），内容为 过期时间(毫秒,0=不过期) + 序列化对象
 */
public class ACache {
    /**
     * Keyed by absolute directory path, so every caller gets the same instance and therefore the
     * same lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        // The application context is preferred, so the path does not depend on which activity
        // asks.
        File dir = new File(context.getApplicationContext() != null ? context.getApplicationContext().getCacheDir() : context.getCacheDir(), "ACache");
        synchronized (INSTANCES) {
            ACache c = INSTANCES.get(dir.getAbsolutePath());
            if (c == null) {
                c = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), c);
            }
            return c;
        }
    }

    public void put(String key, Serializable value) {
        write(key, value, 0L);
    }

    /**
     * @param saveTimeSeconds 有效期（秒）
     */
    public void put(String key, Serializable value, int saveTimeSeconds) {
        // The long multiply avoids int overflow. For example, 3600 seconds stores now + 3,600,000
        // ms.
        write(key, value, System.currentTimeMillis() + saveTimeSeconds * 1000L);
    }

    /**
     * 读取；不存在、已过期或读取失败返回 null（过期时删除）
     */
    public synchronized Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        boolean expired = false;
        // Values must be read in the order they were written: the expiry long first, then the
        // object.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            long expireAt = in.readLong();
            if (expireAt != 0 && System.currentTimeMillis() > expireAt) {
                expired = true;
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            // The delete runs in finally, after try-with-resources has already closed the stream.
            if (expired) {
                f.delete();
            }
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private synchronized void write(String key, Serializable value, long expireAt) {
        // Storing null is treated as removing the key.
        if (value == null) {
            remove(key);
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = file(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeLong(expireAt);
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write deletes the partly written file, so a later read does not find a
            // truncated entry.
            f.delete();
        }
    }

    private File file(String key) {
        try {
            // The file name is the lowercase hex of the 16-byte digest, 32 characters long, so any
            // key becomes a valid file name.
            byte[] d = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return new File(dir, sb.toString());
        } catch (Exception e) {
            // Used only if MD5 or UTF-8 lookup throws. Different keys with the same hashCode would
            // then share a file.
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }
}
