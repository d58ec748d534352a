package com.example.yiyaoguan111.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import android.content.Context;

/**
 * 保存在缓存目录中的对象缓存，可以设定保存时间（秒），过期后读取为null
 *
 */
public class ACache {
	private File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		cacheDir.mkdirs();
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	/**
	 * 一直有效的缓存
	 */
	public void put(String key, Serializable value) {
		write(key, value, -1);
	}

	/**
	 * saveTime秒之后失效的缓存
	 */
	public void put(String key, Serializable value, int saveTime) {
		write(key, value, System.currentTimeMillis() + saveTime * 1000L);
	}

	/**
	 * 没有或已过期时返回null
	 */
	public Object getAsObject(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			long deadline = in.readLong();
			if (deadline != -1 && System.currentTimeMillis() > deadline) {
				in.close();
				in = null;
				file.delete();
				return null;
			}
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	private void write(String key, Serializable value, long deadline) {
		File tmp = new File(cacheDir, file(key).getName() + ".tmp"
				+ Thread.currentThread().getId());
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(tmp));
			out.writeLong(deadline);
			out.writeObject(value);
			out.close();
			out = null;
			tmp.renameTo(file(key));
		} catch (Exception e) {
			e.printStackTrace();
			tmp.delete();
		} finally {
			close(out);
		}
	}

	private File file(String key) {
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}
}
