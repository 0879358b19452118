/*
 * Request model with no fields of its own, adding nothing to the empty MasterRequest base.
 */
package com.jalroren.cyp.webservice.model;

public class UpdateHistoryRequest extends MasterRequest {

}
