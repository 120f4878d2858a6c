/*
 * Response body pairing a list of DocModelVo records with a count; it extends the shared Response
 * type, and Jackson skips unknown JSON properties when reading it.
 */
package com.cs.countersign.entities.response;

import com.cs.countersign.entities.vo.DocModelVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetrieveDocModelResponse extends com.cs.security.entities.response.Response {

	private static final long serialVersionUID = 6273936752488786400L;

    protected List<DocModelVo> listOfDocModels;
    /**
     * Starts at 0 and is set apart from the list; nothing here ties it to the list's size.
     */
    protected long objectsCount = 0;
    
    public List<DocModelVo> getListOfDocModels() {
		return listOfDocModels;
	}
	public void setListOfDocModels(List<DocModelVo> listOfDocModels) {
		this.listOfDocModels = listOfDocModels;
	}
	public long getObjectsCount() {
		return objectsCount;
	}
	public void setObjectsCount(long objectsCount) {
		this.objectsCount = objectsCount;
	}

}
