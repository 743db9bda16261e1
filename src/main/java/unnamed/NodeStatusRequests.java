package unnamed;

import java.util.ArrayList;

/**
 * The node status request of the home page: one tag-264 entry (the 4-byte node id) per node whose
 * state is asked, nested in a session request; the reply holds a tag-264 entry per node.
 */
public class NodeStatusRequests {
    public static byte[] buildNodeStatusRequest(String camId, String account, String password, ArrayList<Integer> nodeIds) {
        TlvList nodes = new TlvList();
        for (Integer nodeId : nodeIds)
            nodes.add(new ResponseField(264, nodeId, ResponseField.FrameType.TWO));
        return TlvRequests.build(camId, account, password, nodes.toByteArray());
    }
}
