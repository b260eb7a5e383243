/*
 * Callback interface the game implements to run posted work on its Java or GL thread.
 */
package com.brilano.zensdk;

/**
 * Decides on which thread the work that ZenSDK posts runs.
 */
public interface ZenGameListener {
	public void runOnJavaThread(Runnable aRunnable);

	public void runOnGLThread(Runnable aRunnable);
}
