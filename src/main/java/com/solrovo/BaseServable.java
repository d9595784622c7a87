package com.solrovo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener registry. The list itself is the lock for add, remove and clear, and equal entries are
 * stored only once. Senders iterate over a snapshot, so a listener may unregister itself while it
 * is being called.
 */
public class BaseServable<T> {
	protected List<T> servicelist = new CopyOnWriteArrayList<T>();

	public void registerService(T service){
		synchronized (servicelist) {
			if(!servicelist.contains(service)){
				servicelist.add(service);
			}
		}
	}
	
	public void unRegisterService(T service){
		synchronized (servicelist) {
			try {
				if(servicelist.contains(service)){
					servicelist.remove(service);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void cleanServices(){
		synchronized (servicelist) {
			servicelist.clear();
		}
	}
	
	
}
