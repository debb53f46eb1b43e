package unnamed;

public class Marker extends Figure {
	private double latitude, longitude, altitude;
	
	public Marker(long tag) {
		super(tag);
		setVisible(true);
	}
	
	public Marker() {
		setVisible(true);
	}
	
	
	/**
	 * Keeps the current altitude.
	 */
	public void setPosition(double longitude, double latitude) {
		setCoordinates(longitude, latitude,altitude);
	}
	public void setCoordinates(double longitude, double latitude, 
			double altitude) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.altitude = altitude;
		
		// new position! All listeners must be notified
		synchronized (lock) {
			// Only PositionedOverlay listeners receive the new coordinates; other listeners are
			// not told about the move.
			for (FigureListener l : listeners) {
				if (l instanceof PositionedOverlay) {
					((PositionedOverlay) l).setCoordinates(longitude, latitude, altitude);
				}
			}
		}
	}
	public double getLatitude() { return latitude; }
	public double getAltitude() { return altitude; }
	public double getLongitude() { return longitude; }
	
	/**
	 * Computes the distance from this marker to the given location.
	 * @param lat latitude
	 * @param lng longitude
	 * @return distance
	 */
	public double distanceTo(double lat, double lng) {
		// Arguments go latitude first, this marker's position before the given one.
		return GeoMath.distance(getLatitude(), getLongitude(), lat, lng);
	}

	
}
