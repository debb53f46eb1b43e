/*
 * Holds the figures of one layer and removes them in two steps. scheduleRemoval hides a figure at
 * once and queues it, and removeScheduled later deletes every queued figure from the list under
 * the shared lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class which represents a certain layer of figures.
 */
public class Layer implements Iterable<Figure> {
	private String name;
	private int id;
	private boolean enabled;
	private ArrayList<Figure> items;
	private ArrayList<Figure> pendingRemovals;
	private LayerManager manager;
	private Style style;
	private Object lock;
	
	Layer(int id,LayerManager parent) {
		this.id = id;
		enabled = true;
		items = new ArrayList<Figure>();
		pendingRemovals = new ArrayList<Figure>();
		manager = parent;
		style = new Style();
		lock = new Object();
	}
	
	boolean addItem(Figure item)
	{
		boolean succ;
		// Duplicates, judged by equals, are rejected and reported as false.
		if (!items.contains(item)) {
			items.add(item);
			succ = true;
		}
		else {
			// item already existed
			succ = false;
		}
		return succ;
	}
	public Figure getItem(int idx) {
		return items.get(idx);
	}
	public int getItemCount() {
		return items.size();
	}
	synchronized void scheduleRemoval(Figure item) {
		synchronized(lock) {
			pendingRemovals.add(item);
			// immediately hide it
			item.setVisible(false);
		}
	}
	
	public int getId() { return id; }
	public String getName() { 
		// Without a name of its own, the layer reports its manager's name.
		return (name!=null) ? name
				: manager.getName();
	}
	public void setStyle(Style s) {
		style = (s!=null) ? s: new Style();
	}
	public Style getStyle() { return style; }
	
	
	public synchronized void removeScheduled() {
		synchronized(lock) {
		for (int i=0; i<pendingRemovals.size(); i++) {
			items.remove(pendingRemovals.get(i));
		}
		pendingRemovals.clear();
		} // synchronized
	}
	
	
	@Override
	public Iterator<Figure> iterator() {
		return items.iterator();
		}
	
	public synchronized void scheduleAllForRemoval() {
		synchronized(lock) {
		for (Figure item : items) {
			// scheduleRemoval only appends to the pending list, not to items, so this loop does
			// not change the list it walks; the nested monitors are re-entrant and do not block.
			scheduleRemoval(item);
		}
		} // synchronized
	}
	public void flushRemovals() {
		// Afterwards both items and the pending list are empty.
		scheduleAllForRemoval();
		removeScheduled();
	}
}
