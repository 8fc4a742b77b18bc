package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A patient's exchange targets, in metric units.
 */
public class ExchangeTargetResponse {
    @JsonProperty("exchange_configuration")
    public ModelExchangeConfiguration exchangeConfiguration;
}
