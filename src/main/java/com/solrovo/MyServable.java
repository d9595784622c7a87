/*
 * Keeps a list of observers guarded by locking the list itself; register skips entries equal to
 * one already present, unRegister and removeObject remove the same way, and getServable hands out
 * the live list.
 */
package com.solrovo;

import java.util.ArrayList;

public abstract class MyServable<T> {

	protected ArrayList<T> servable = new ArrayList<T>();

	public ArrayList<T> getServable() {
		return servable;
	}

	public void register(T t) {
		synchronized (servable) {
			if (!servable.contains(t)) {
				servable.add(t);
			}
		}
	}

	public void unRegister(T t) {
		synchronized (servable) {
			if (servable.indexOf(t) != -1) {
				servable.remove(t);
			}
		}
	}

	public void removeAll() {
		synchronized (servable) {
			servable.clear();
		}
	}

	public void removeObject(T t) {
		synchronized (servable) {
			if (servable.indexOf(t) != -1) {
				servable.remove(t);
			}
		}
	}

}
