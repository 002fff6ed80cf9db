// Stand-in for the USIM SDK's list entry (vendor library, not served): the certificate's slot on the SIM.
package com.dalleria.service;

public class GetCertList_Parcel {
    public String certpath;

    public GetCertList_Parcel(String certpath) {
        this.certpath = certpath;
    }
}
