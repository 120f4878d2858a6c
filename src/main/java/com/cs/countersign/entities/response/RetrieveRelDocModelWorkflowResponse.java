/*
 * Response body pairing a list of RelDocModelWorkflowVo records with a count and a completion
 * figure; Jackson skips unknown JSON properties when reading it.
 */
package com.cs.countersign.entities.response;

import com.cs.countersign.entities.vo.RelDocModelWorkflowVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetrieveRelDocModelWorkflowResponse extends com.cs.security.entities.response.Response {

	/**
	 * Same value as in RetrieveDocModelResponse; Java serialization checks it together with the
	 * class name, so the two do not clash.
	 */
	private static final long serialVersionUID = 6273936752488786400L;

    protected List<RelDocModelWorkflowVo> listOfRelDocModelWorkflows;
    protected long objectsCount = 0;
    /**
     * Stored as given and 0 until set; nothing here computes it from the list.
     */
    protected double totalOfCompletePerc = 0;
    
    public List<RelDocModelWorkflowVo> getListOfRelDocModelWorkflows() {
		return listOfRelDocModelWorkflows;
	}
	public void setListOfRelDocModelWorkflows(List<RelDocModelWorkflowVo> listOfRelDocModelWorkflows) {
		this.listOfRelDocModelWorkflows = listOfRelDocModelWorkflows;
	}
	public long getObjectsCount() {
		return objectsCount;
	}
	public void setObjectsCount(long objectsCount) {
		this.objectsCount = objectsCount;
	}
	public double getTotalOfCompletePerc() {
		return totalOfCompletePerc;
	}
	public void setTotalOfCompletePerc(double totalOfCompletePerc) {
		this.totalOfCompletePerc = totalOfCompletePerc;
	}

}
