/*
 * Application subclass whose onCreate publishes the instance, application context, screen density
 * and main-thread handler, thread and id as static fields, then starts location updates and
 * installs the crash handler. The other static fields hold shared state set and read elsewhere:
 * start and end nodes, lines, activities, and the current city and coordinates.
 */
package com.torreren.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;

import java.util.ArrayList;
import java.util.List;

public class MetroApp extends Application {
	
	private static MetroApp instance;
	public static Context appContext;
	public static int mainTid;
	public static Handler mainHandler;
	public static Thread mainThread;
	public static float density;

	public static boolean locationStarted = false;
	public static NodesArr startNode = null;
	public static NodesArr endNode = null;
	public static List<LinesArr> lines = new ArrayList<LinesArr>();
	
	/**
	 * These defaults stay until LocationListener receives a fix with non-missing values.
	 */
	public static String city = "广州";
	public static double latitude = 23.13530868;
	public static double longitude = 113.3281696;
	public static boolean inited = false;
	
	public static List<Activity> activities = new ArrayList<Activity>();
	
	public static MetroApp getInstance() {
		return instance;
	}
	
	private void setCrashHandler() {
		// The CrashHandler is built before this call installs it, so the handler it captures is
		// the old default, not itself.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}	
	@Override
	public void onCreate() {
		super.onCreate();
		
		instance = this;
		

		appContext = this;
		
        density = getResources().getDisplayMetrics().density;
        
		// 获取全局的Context
		// 获取主线程Id
		appContext = this.getApplicationContext();
		// A Handler built with no Looper uses the calling thread's, and onCreate runs on the main
		// thread, so this one posts there.
		mainHandler = new Handler();
		mainThread = Thread.currentThread();
		mainTid = android.os.Process.myTid();
		// 初始化定位
		new LocationListener(this).start(appContext, "bd09ll");

		setCrashHandler();
		
	}	
}
