/*
 * Runs a MediaDbScan on a new thread and posts the resulting MediaBucket to the listener on the
 * thread that created this object. start3 starts a myThread, whose run calls postScanResult. The
 * scan itself happens on that worker, and only the delivery goes through the handler.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.os.Handler;

import com.galdeto.newphotovideo.collagemaker.MediaBucket;

public class AsyncMediaDbScan23 {
	  /**
	   * new Handler() binds to the creating thread's Looper, so construct this on a thread that
	   * has one, such as the main thread.
	   */
	  private final Handler handler = new Handler();
	  Context context;
	    MediaDbScan scanner = null;
	    OnMediaDbScanListener listener;

	    public AsyncMediaDbScan23(Context context, MediaDbScan scanner) {
	        this.context = context;
	        this.scanner = scanner;
	    }

	    public void setListener(OnMediaDbScanListener listener) {
	        this.listener = listener;
	    }
	    
	    private void postScanResult() {
	    	
            handler.post(new PostBucketRunnable(this.scanner.scan( context )));
        }

	    static class myThread extends Thread
	    {
	    	AsyncMediaDbScan23 owner=null;
	    	public myThread(AsyncMediaDbScan23 owner) {
	    		this.owner=owner;
			}
	    	public void run() {
	    		owner.postScanResult();
	    		
	    	}
	    }
	    public void start3() {
	    	
	    	Thread t=new myThread(this);
	    	t.start();
	    	
	    
	    }
	 // Delivers the scan result to the listener on the handler's thread
	    class PostBucketRunnable implements Runnable {
	        
	        final MediaBucket bucket;
	        PostBucketRunnable(MediaBucket bucket) {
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
