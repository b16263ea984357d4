package com.MileTix.util;

/**
 * Runs <code>construct</code> on a thread of its own.
 */
public abstract class Worker {
	private Thread thread;

	/**
	 * The work to do, run on the worker's thread.
	 */
	public abstract Object construct();

	public void start() {
		thread = new Thread(new Runnable() {
			public void run() {
				construct();
			}
		}, "TransformationTask");
		thread.start();
	}

	public void stop() {
		if (thread != null)
			thread.interrupt();
	}
}
