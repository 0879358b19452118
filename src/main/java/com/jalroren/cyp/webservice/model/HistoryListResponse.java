/*
 * Response model extending MasterResponse with a list of UpdateHistoryResponse entries, which
 * stays null until setResponse assigns one.
 */
package com.jalroren.cyp.webservice.model;

import java.util.List;

public class HistoryListResponse extends MasterResponse {

    private List<UpdateHistoryResponse> response;

    public List<UpdateHistoryResponse> getResponse() {
        return response;
    }

    public void setResponse(List<UpdateHistoryResponse> response) {
        this.response = response;
    }

}
