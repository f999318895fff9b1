/*
 * The points figure answered by the earn-points call.
 */
package com.renrato.gosell.shared.model.response;

public class CalculateEarnPointResponseModel {
    public long point;
}
