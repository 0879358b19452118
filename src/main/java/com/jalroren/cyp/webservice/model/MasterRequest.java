/*
 * Base class for the request models; it holds no state and has only a no-argument constructor.
 */
package com.jalroren.cyp.webservice.model;

public class MasterRequest {

    public MasterRequest() {

    }
}
