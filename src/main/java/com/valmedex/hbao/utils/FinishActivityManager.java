/*
 * Keeps a lazily created, process-wide stack of weak references to activities so they can later be
 * finished by class. The references are weak, so the stack alone does not keep an activity alive,
 * and cleared entries are pruned during finishActivity.
 */
package com.valmedex.hbao.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class FinishActivityManager {

	public static FinishActivityManager instance;

	private FinishActivityManager() {
	}

	public static FinishActivityManager getInstance() {
		if (instance == null) {
			instance = new FinishActivityManager();
		}
		return instance;
	}

	public Stack<WeakReference<Activity>> activityStack;

	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<WeakReference<Activity>>();
		}
		activityStack.add(new WeakReference<Activity>(activity));
	}

	public void finishActivity(Class<?> cls) {
		if (activityStack != null) {
			for (Iterator<WeakReference<Activity>> iterator = activityStack.iterator(); iterator.hasNext();) {
				WeakReference<Activity> activityReference = iterator.next();
				Activity activity = activityReference.get();

				if (activity == null) {
					// Removing through the iterator, not the stack, avoids a
					// ConcurrentModificationException while looping.
					iterator.remove();
					continue;
				}
				// Matches the exact runtime class, so subclasses are not finished; every live
				// instance of that class is removed and finished.
				if (activity.getClass().equals(cls)) {
					iterator.remove();
					activity.finish();
				}
			}

		}
	}
}
