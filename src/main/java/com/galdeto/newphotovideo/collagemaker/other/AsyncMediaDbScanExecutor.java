/*
 * Single shared instance that runs MediaDbScan jobs on a one-thread executor and posts each
 * resulting MediaBucket to the listener through a handler. init creates the instance once and
 * restarts its executor, scan queues a ScanTask, and destroy shuts the executor down and drops the
 * instance.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.os.Handler;

import com.galdeto.newphotovideo.collagemaker.MediaBucket;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncMediaDbScanExecutor {
	private static AsyncMediaDbScanExecutor instance;
	private final Handler handler = new Handler();
	Context context;
	MediaDbScan scanner = null;
	MediaBucket bucket = null;
	private ExecutorService executor;

	OnMediaDbScanListener listener;

	public static AsyncMediaDbScanExecutor getInstance() {
		return instance;
	}

	/**
	 * Later calls keep the first context and scanner but replace the executor.
	 */
	public static void init(Context context, MediaDbScan scanner) {
		if (instance == null) {
			instance = new AsyncMediaDbScanExecutor(context, scanner);
		}
		instance.start();
	}

	public static void destroy() {
		if (instance != null) {
			instance.stop();
		}
		instance = null;
	}

	public AsyncMediaDbScanExecutor(Context context, MediaDbScan scanner) {
		this.context = context;
		this.scanner = scanner;
	}

	public void start() {
		if (executor != null) {
			executor.shutdown();
		}
		// With one thread, queued scans run one at a time in submission order.
		executor = Executors.newFixedThreadPool(1);
	}

	public void stop() {
		if (executor != null) {
			executor.shutdown();
		}
		this.context = null;
	}

	public void setListener(OnMediaDbScanListener listener) {
		this.listener = listener;
	}

	public void scan() {
		// Requires start to have run, since executor is null before that.
		executor.submit(new ScanTask());
	}

	class ScanTask implements Runnable {
		@Override
		public void run() {
			 handler.post(new PostScanResultRunnable(scanner.scan(context)));			
		}

		class PostScanResultRunnable implements Runnable {
			final MediaBucket bucket;

			PostScanResultRunnable(MediaBucket bucket) {
				this.bucket = bucket;
			}

			@Override
			public void run() {
				if (listener != null) {
					listener.onMediaDbScan(bucket);
				}
			}
		}
	}
}
