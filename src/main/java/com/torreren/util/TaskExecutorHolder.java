package com.torreren.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Holds the one background executor the app's load tasks run on. */
public class TaskExecutorHolder {

	/**
	 * One thread, so tasks run one at a time in submission order. It is a daemon, so it never
	 * holds the VM open.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "metro-task");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static ExecutorService getInstance() {
		return EXECUTOR;
	}
}
