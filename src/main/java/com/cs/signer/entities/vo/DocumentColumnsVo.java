/*
 * Row model for a JavaFX table of documents. Each text column sits in a SimpleStringProperty and
 * is read and written through plain String getters and setters. The image column goes through a
 * separate CustomImage holder. Rows sort by document name through compareTo.
 */
package com.cs.signer.entities.vo;

import javafx.beans.property.SimpleStringProperty;
import javafx.scene.image.ImageView;

public class DocumentColumnsVo implements Comparable {

	/**
	 * Holder that getImg and setImg(ImageView) both go through, so it must be non-null before
	 * either is called.
	 */
	private CustomImage img;

	private SimpleStringProperty idDocumentWorkflow = new SimpleStringProperty();

	private SimpleStringProperty docName = new SimpleStringProperty();

	private SimpleStringProperty docReference = new SimpleStringProperty();
	
	private SimpleStringProperty docUserName = new SimpleStringProperty();

	private SimpleStringProperty docUserOwner = new SimpleStringProperty();

	private SimpleStringProperty maxDate = new SimpleStringProperty();

	/**
	 * Builds a new property for each column from its argument and replaces the field's initial
	 * one; img is stored as given, null included.
	 */
	public DocumentColumnsVo(CustomImage img, String idDocumentWorkflow, String docName, String docReference, String docUserName, String docUserOwner, String maxDate) {
		this.img = img;
		this.idDocumentWorkflow = new SimpleStringProperty(idDocumentWorkflow);
		this.docName = new SimpleStringProperty(docName);
		this.docReference = new SimpleStringProperty(docReference);
		this.docUserName = new SimpleStringProperty(docUserName);
		this.docUserOwner = new SimpleStringProperty(docUserOwner);
		this.maxDate = new SimpleStringProperty(maxDate);
	}

	public ImageView getImg() {
		return img.getImage();
	}

	/**
	 * Changes the image inside the current holder, so every row sharing the same CustomImage sees
	 * it; setImg(CustomImage) instead swaps the holder for this row alone.
	 */
	public void setImg(ImageView img) {
		this.img.setImage(img);
	}

	public String getIdDocumentWorkflow() {
		return idDocumentWorkflow.get();
	}

	public void setIdDocumentWorkflow(String idDocumentWorkflow) {
		this.idDocumentWorkflow.set(idDocumentWorkflow);
	}

	public String getDocName() {
		return docName.get();
	}

	public void setDocName(String docName) {
		this.docName.set(docName);
	}

	public String getDocReference() {
		return docReference.get();
	}

	public void setDocReference(String docReference) {
		this.docReference.set(docReference);
	}

	public String getDocUserName() {
		return docUserName.get();
	}

	public void setDocUserName(String docUserName) {
		this.docUserName.set(docUserName);
	}

	public String getDocUserOwner() {
		return docUserOwner.get();
	}

	public void setDocUserOwner(String docUserOwner) {
		this.docUserOwner.set(docUserOwner);
	}

	public String getMaxDate() {
		return maxDate.get();
	}

	public void setMaxDate(String maxDate) {
		this.maxDate.set(maxDate);
	}

	public void setImg(CustomImage img) {
		this.img = img;
	}

	/**
	 * Orders by docName with case-sensitive String.compareTo, so "Beta" sorts before "alpha". The
	 * argument must be a DocumentColumnsVo or a ClassCastException is thrown, and a null name on
	 * this row throws NullPointerException.
	 */
	@Override
	public int compareTo(Object comp) {
		return this.docName.get().compareTo(((DocumentColumnsVo) comp).getDocName());
	}

}
