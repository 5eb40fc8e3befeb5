package flat;

/**
 * Holds the BridgeTarget given at construction in a public field.
 */
public class SurfaceBridge {
    public BridgeTarget target;

    public SurfaceBridge(BridgeTarget target) {
        this.target = target;
    }
}
