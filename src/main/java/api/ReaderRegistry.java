/*
 * Maps each model class to the reader that parses it from JSON; the result classes fetch a reader
 * through getReader and call readList on it.
 */
package api;

import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.mech.net.CarLocation;
import com.renrarex.android.eldavo.mech.net.RotateRouteLocation;
import com.renrarex.android.eldavo.mech.net.Route;

import net.ReaderBase;
import net.ReaderFactory;

import java.util.HashMap;

public class ReaderRegistry implements ReaderFactory {
    private HashMap<Class<?>, ReaderBase<?>> adapters;

    /**
     * constructor
     */
    public ReaderRegistry() {
        adapters = new HashMap<Class<?>, ReaderBase<?>>();
        // Runs from the constructor, so each reader receives this registry before construction has
        // finished.
        registerAdapters(adapters);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, R extends ReaderBase<T>> R getReader(Class<T> tClass) {
        // Unchecked cast to whatever reader type the caller expects; a class with no entry gives
        // null.
        return (R) this.adapters.get(tClass);
    }

    /**
     * registers a reader for each model class
     */
    protected void registerAdapters(HashMap<Class<?>, ReaderBase<?>> adapters) {
        adapters.put(Route.class, new RouteReader(this));
        adapters.put(BusStop.class, new BusStopReader(this));
        adapters.put(ListsBoard.class, new ListsBoardReader(this));
        adapters.put(BusEvent.class, new BusEventReader(this));
        // BoardingCard is read by UserInfoReader, the reader CheckAuthCompareResult uses for its
        // userinfo list.
        adapters.put(BoardingCard.class, new UserInfoReader(this));
        adapters.put(RotateRouteLocation.class, new RotateRouteLocationReader(this));
        adapters.put(CarLocation.class, new CarLocationReader(this));
    }
}
