package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class LayerManager {


	private List<Layer> layers;
	private double centerX, centerY;
	private String name;
	private float epsilon;
	private Object layersLock;
	protected Object listenersLock;
	private Context context;
	protected List<LayerListener> listeners;
	private AppearanceLookup cache;
	private double radius;

	public LayerManager(Context context) {
		epsilon = 0.00000001f;
		layersLock = new Object();
		listenersLock = new Object();
		
		this.context = context;
		// The context must be non-null, since its resources feed the lookup.
		cache = AppearanceLookup.create(context.getResources(), getClass().getName(), true);
		// Layer 0 must exist before addItem(), which always targets id 0.
		initLayers();
		listeners = new ArrayList<LayerListener>(3);
	}

	/** Notifies various listeners that a pause occured */
	public void notifyPaused() {
		synchronized(listenersLock) {
			for (LayerListener l : listeners) {
				l.onPaused();
			}
		}
	}
	/** Notifies various listeners that a resume occured */
	public void notifyResumed() {
		
		synchronized(listenersLock) {
			for (LayerListener l : listeners) {
				l.onResumed();
			}
		}
	}

	public AppearanceLookup getCache() { return cache; }
	
	private void initLayers() {
		layers = new ArrayList<Layer>();
		layers.add(new Layer(0,this));
	}
	/**
	 * Adds new item to the default layer of this layer manager.
	 */
	public final synchronized void addItem(Figure item){
		this.addItemToLayer(item,0);
	}
	

	/**
	 * Null items are ignored. A missing layer is created on demand, and listeners get onLayerAdded
	 * before onItemAdded. Locks are taken in the order this, layersLock, listenersLock; keep that
	 * order elsewhere to avoid deadlock.
	 */
	public synchronized void addItemToLayer(Figure item, int layerId) {
        if (null == item) {
            return;
        }
        synchronized(layersLock) {
				final Layer layer;
				Layer candidate = this.getLayerById(layerId);
				if (null == candidate) {
					// create one!
					candidate = new Layer(layerId, this); 

					layers.add( candidate );

					// notify the listeners, that a new layer appeared
					synchronized (listenersLock) {
					for (LayerListener l : listeners) {
						// notify listener about the new layer
						l.onLayerAdded(candidate);
					}
					} // synchronized
				}
				layer = candidate; // for sure not null here
				
				// The item's kind is set to the id of the layer it lives in.
				item.setKind(layerId);

				layer.addItem(item);

				// notify the listeners, that a new figure appeared
				synchronized (listenersLock) {
				for (LayerListener l : listeners) {
					
					l.onItemAdded(item, layer);
				}
				} // synchronized

			}
		
	}
	/**
	 * Only applies removals already scheduled in each layer; unlike Layer.flushRemovals() it
	 * schedules nothing new.
	 */
	public synchronized void flushRemovals() {
		if (layers.size()>0) {
			synchronized(layersLock) {
			for (int i=0; i<layers.size(); i++) {
				layers.get(i).removeScheduled();
			}
			} // synchronized
		}
		
	}
	public double getCenterY() {
		return centerY;
	}
	public double getRadius() {
		return radius;
	}
	
	public double getCenterX() {
		return centerX;
	}
	public void setCenterAndRadius(double x, double y, double rad) {
		this.centerX = x;
		this.centerY = y;
		this.radius = rad;
		
		synchronized(listenersLock) {
		// notify listeners, that the center has changed somehow (position, angle, ...)
		for (LayerListener l : listeners) {
			l.onCenterAndRadiusChanged(centerX, centerY, radius);
		}
		} // synchronized
	}
	/**
	 * Listeners are still notified even though only the center moved.
	 */
	public final void setCenter(double x, double y) {
		// radius is considered unchanged
		setCenterAndRadius(x,y,radius);
			

	}
	
	
	public synchronized String getName() {
		return name;
	}

	/**
	 * Linear scan returning the first layer with that id, or null when none matches.
	 */
	public Layer getLayerById(int id) {
		Layer layer = null;
		for (int i=0; i<layers.size(); i++) {
			// let's see whether this layer matches the id
			Layer l = layers.get(i);
			if (l.getId()==id) {
				layer=l;
				break;
				}

			}
		return layer;
	}
	/** Returns all layers */
	public List<Layer> getLayers() {
		return layers;
	}

	
	/**
	 * Filters the list of overlays to the list of those ones which really intersect with the ray. This list is stored
	 * to the provided ArrayList.<br/>
	 * The list of items is ordered by their weight.
	 * @param ray
	 * @param output
	 */
	public void collectVisibleItems(Ray ray, ArrayList<Figure> output, float currentDistance) {
		// Clearing first keeps results from earlier calls, or from a retried pass, from piling up.
		output.clear();
		int l;
	   
			try {
			for (l=0; l<layers.size(); l++) {
					final Layer layer = layers.get(l);
					if (null == layer) continue;
					for (int i=0; i<layer.getItemCount(); i++) {
						
						final Figure item = layer.getItem(i);
						if (null == item) continue;
						
						if (item instanceof Marker) {
							Marker m = (Marker) item;
							// The center is passed as (centerY, centerX), so centerY is used as
							// latitude and centerX as longitude.
							double distance=
									GeoMath.distance(
											m.getLatitude(),
											m.getLongitude(),
											getCenterY(),
											getCenterX());
							// Markers outside currentDistance are skipped before the more costly
							// outline intersection.
							if ( (distance>currentDistance) ) 
								continue; // object is too far to be here!
						}
						
						final Outline out = item.buildOutline();
						final Intersection intr=out.intersect(ray);
						if ( null!= intr ) {
							// the ray hits the item, add it to the non-ordered list
							output.add(item);
						}
					}

			}
			

			if (output.size()!=0)
				sortAscending(output);
			} catch (ConcurrentModificationException e) {
				// layers changed meanwhile, try again
				collectVisibleItems(ray, output,currentDistance);
			}
		
		
	} // collectVisibleItems
	
	
	/**
	 * Bubble sort, in place, lowest weight first, returning the same list. Equal weights keep
	 * their order; for example weights 3,1,2 become 1,2,3.
	 */
	public static List<Figure> sortAscending(List<Figure> overlays) {
		boolean change=true;
		while (change) {
			change=false;
			for (int i=0; i<overlays.size()-1; i++) {
				Figure one = overlays.get(i);
				Figure two = overlays.get(i+1);
				if (two.getWeight()<one.getWeight()) {
					overlays.set(i, two);
					overlays.set(i+1, one);
					change=true;
				}
			}
		}
		return overlays;
		
		
	}
	
}
