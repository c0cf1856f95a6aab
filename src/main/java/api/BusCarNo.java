/*
 * Holds a single long value with a getter and setter; toString prints it under the label
 * BUS_CARNO.
 */
package api;

public class BusCarNo {
    private long busCarNo;

    public long getBusCarNo() {
        return busCarNo;
    }

    public void setBusCarNo(long busCarNo) {
        this.busCarNo = busCarNo;
    }

    @Override
    public String toString() {
        return "BusCarNo{" +
                "BUS_CARNO=" + busCarNo +
                '}';
    }
}
