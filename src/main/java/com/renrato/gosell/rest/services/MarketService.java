/*
 * Edits and deletes single cart items. Both calls answer with the whole cart, so a caller can
 * redraw from the reply.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.EditShoppingCartItemModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.MyShoppingCartModel;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MarketService {

    @PUT("cart/items")
    Single<Response<MyShoppingCartModel>> editShoppingCartItem(@Body EditShoppingCartItemModel body);

    /**
     * The three ids travel as query parameters of the DELETE. A null one is left out of the URL.
     */
    @DELETE("cart/items")
    Single<Response<MyShoppingCartModel>> deleteShoppingCartItem(@Query("itemId") String itemId, @Query("modelId") String modelId,
                                                                @Query("branchId") String branchId);
}
