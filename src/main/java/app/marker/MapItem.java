package app.marker;

/** A marker on a map that carries the item it stands for. */
public interface MapItem {
    Object getTag();
}
