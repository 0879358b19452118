/*
 * Request model extending MasterRequest that carries a list of UpdateHistoryResponse entries; the
 * list stays null until setResponse assigns one.
 */
package com.jalroren.cyp.webservice.model;

import java.util.List;

public class HistoryListRequest extends MasterRequest{
    
    private List<UpdateHistoryResponse> response;

    public List<UpdateHistoryResponse> getResponse() {
        return response;
    }

    public void setResponse(List<UpdateHistoryResponse> response) {
        this.response = response;
    }
    
    

}
