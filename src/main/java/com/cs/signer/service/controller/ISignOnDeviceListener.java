/*
 * Callbacks for signing on a device: status text updates, success with the filled SigningDataInfo,
 * and failure with only a status string.
 */
package com.cs.signer.service.controller;

import com.cs.signer.entities.vo.SigningDataInfo;

public interface ISignOnDeviceListener {

	public void onStatusChange(String status);

	public void onSuccess(SigningDataInfo signingDataInfo);

	public void onFailure(String status);

}
