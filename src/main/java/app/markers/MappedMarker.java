package app.markers;

/** KMappedMarker */
public interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
