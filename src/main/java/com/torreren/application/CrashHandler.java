/*
 * Saves an uncaught exception's stack frames and message into preferences under a flag key and a
 * text key, then passes the exception to the default handler that was set when this object was
 * built.
 */
package com.torreren.application;

import com.torreren.util2.PrefsUtil;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并把异常信息保存到配置中,
 * 然后交给原来的处理器结束程序.
 */

class CrashHandler implements
        Thread.UncaughtExceptionHandler {
	
	final MetroApp app;
	// The handler that was in place before, which ends the process.
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	
	CrashHandler(MetroApp app){
		this.app = app;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		throwable.printStackTrace();
		StackTraceElement[] ste = throwable.getStackTrace();
		String trace = "";
		// Frames are joined with no separator, so frames a.b(X.java:1) and c.d(Y.java:2) become a
		// single run-on line.
		for (int i = 0; i < ste.length; i++) {
			trace += ste[i].toString();
		}

		// A null message is appended as the text null.
		String message = trace + "\n" + throwable.getMessage();		
		PrefsUtil.setBoolean("HAS_UNCAUGHTEXCEPTION", true);
		PrefsUtil.setString("CURR_UNCAUGHTEXCEPTION", message);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		}
	}

}
