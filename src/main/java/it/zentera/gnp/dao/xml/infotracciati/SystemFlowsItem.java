/*
 * Wraps one FlowType reference as an entry of SystemFlows; it stays null until setFlowType stores
 * a value.
 */
package it.zentera.gnp.dao.xml.infotracciati;

public class SystemFlowsItem implements java.io.Serializable {


    private FlowType _flowType;

    public SystemFlowsItem() {
        super();
    }


    public FlowType getFlowType() {
        return this._flowType;
    }

    public void setFlowType(final FlowType flowType) {
        this._flowType = flowType;
    }

}
