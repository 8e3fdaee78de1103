/*
 * Wraps each order-related server endpoint in a static method. The method builds an HMHttpTask
 * from the caller's Context, an HTTP type, FinalData.BASE_URL joined with a fixed path, the
 * caller's HttpParamsModel and the ETHttpResponseModel listener, then hands it to
 * HttpFactory.getInstance().doTask. The class keeps no state, so any order between calls is set
 * only by what the server expects, such as fetching a summary before its samples. The endpoints
 * cover order lists and favourites, per-product order summaries and samples, file downloads, gift
 * exchange and product summaries.
 */
package com.telbevio.customer.api;

import android.content.Context;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpParamsModel;
import com.telbevio.commonlibrary.http.HMHttpTask;
import com.telbevio.commonlibrary.http.HttpFactory;
import com.telbevio.customer.utils.FinalData;

/**
 * Methods return void and keep no reference to the task they create, so the listener handed to the
 * task is the caller's only link to the request.
 */
public class APIOrders {

    /**
     * Uses the constructor without an HttpParamsModel, so this GET request carries only its fixed
     * path and no caller parameters.
     */
    public static void getServiceLine(Context context, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MyOrder/GetServiceLine", listener);
        HttpFactory.getInstance().doTask(task);
    }

    /**
     * Sends a GET with the caller's parameters to the parent-order status path under MyOrder.
     */
    public static void getStatus(Context context, HttpParamsModel commonParams, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MyOrder/AllParentOrderStatus", commonParams, listener);
        HttpFactory.getInstance().doTask(task);

    }

    /**
     * Sends a POST rather than a GET, so the filter values in commonParams travel however
     * HMHttpTask sends POST data.
     */
    public static void getFilterOrderList(Context context, HttpParamsModel commonParams, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/MyOrder/GetMyOrderList", commonParams, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /**
     * Follows the same POST pattern as getFilterOrderList but uses a separate MyOrder path for the
     * home-page list. Both take the same parameter type; the server decides what each path
     * expects.
     */
    public static void getHomeOrderList(Context context, HttpParamsModel commonParams, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/MyOrder/HomeGetMyOrderList ", commonParams, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /**
     * Reads favourites with a GET, unlike the list and search calls beside it, which use POST.
     */
    public static void getMyFavoriteOrderList(Context context, HttpParamsModel commonParams, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MyOrder/GetMyFavoriteOrders", commonParams, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /**
     * Sends a POST, like the filtered list; the query sent is whatever commonParams holds.
     */
    public static void getSearchOrderList(Context context, HttpParamsModel commonParams, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/MyOrder/SearchMyOrderList", commonParams, listener);
        HttpFactory.getInstance().doTask(task);
    }


    /**
     * Adding and removing a favourite are a pair of GET calls of identical shape, and only the
     * path differs, so whatever names the order must be inside commonParam for both.
     */
    public static void addMyFavoriteOrder(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MyOrder/AddToMyFavorite", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    public static void removeMyFavoriteOrder(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MyOrder/RemoveFromMyFavorite", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*NGS详情*/
    public static void getNGSSummary(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // The NGS, Oligo, DNAPrep and MB summaries use GET, while the GA and GS summaries below
        // use POST, so callers must build parameters that suit each HTTP type.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/NGS/GetNGSOrderSummary", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*Oligo详情*/
    public static void getOligoSummary(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // The Oligo group shares the /Oligo path with the mini-gene calls: the summary, primers
        // and report download each hit their own endpoint there.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/Oligo/GetOlgOrderSummary", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    public static void getMiniGENESummary(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // Mini-gene orders have their own summary, sequence list (getMiniGENESeqs) and report
        // download (downloadMiniGENE), all under the same /Oligo server path.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/Oligo/GetOlgMiniGeneSummary", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }
    /*DNAPrep详情*/

    public static void getDNAPrepSummary(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // The DNAPrep summary and detail both go to the DNAPrepWebApi path with GET. They are
        // separate calls, so a screen showing both needs two requests.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/DNAPrepWebApi/GetDNAOrderPrepOrderSummary", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }




    public static void getDNAPrepDetail(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/DNAPrepWebApi/GetDNAPrepOrderDetail", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*GA详情*/
    public static void getGASummary(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // The GA summary, reactions and result calls all POST to /GA paths, while the express
        // information below goes through GET under MyOrder.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/GA/QuerySangerOrderSummary", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*GA详情-快递信息*/
    public static void getExpress(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // Express information comes from the shared MyOrder path, not a GA path, although it is
        // listed with the GA detail calls.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MyOrder/QueryExpressInfo", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*GA详情-反应*/
    public static void getReactions(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // Reactions are read from the Sanger samples endpoint; the order to query must be named in
        // commonParam.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/GA/QuerySangerOrderSamples", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*GA详情-结果*/
    public static void getGAResult(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/GA/GetSangerOrderResult", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*Oligo详情-primer*/
    public static void getOligoPrimers(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // Primer rows for an Oligo order come from their own GET path, apart from the summary.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/Oligo/GetOlgOrderPrimer", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*Oligo详情-miniGeneSeqs*/
    public static void getMiniGENESeqs(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/Oligo/GetOlgMiniGeneDetail", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*GS详情*/
    public static void getGSSummary(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // The GS summary and sequences both use POST, like the GA calls and unlike the GET used
        // for Oligo and MB.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/GS/QueryGSOrderSummary", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*GS详情-序列*/
    public static void getGSSeq(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/GS/QueryGSOrderSamples", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*MB详情-FRG */
    public static void getMBFrgSummary(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // MB orders split into two kinds, Frg and Rna, each with its own summary and sample path;
        // use the pair that matches the order.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MB/GetFrgOrderSummary", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*MB详情-RAD-Seq*/
    public static void getMBRnaSummary(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MB/GetRnaOrderSummary", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*getMBFrgSample RAD-Seq--FRG*/
    public static void getMBFrgSample(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // Fetches the samples of an Frg order; pair it with getMBFrgSummary, not with the Rna
        // calls.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MB/GetFrgSample", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*getSample--RAD-Seq*/
    public static void getMBRnaSample(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // Fetches the samples of an Rna order; pair it with getMBRnaSummary.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MB/GetRnaSample", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    //region 下载

    public static void downloadGS(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // The download methods use HttpType.DOWNLOAD rather than GET, so nothing here handles the
        // returned file; that is left to HMHttpTask and the listener.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.DOWNLOAD, FinalData.BASE_URL + "/api/customer/GS/DownloadGSQuote", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    public static void downloadOligo(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.DOWNLOAD, FinalData.BASE_URL + "/api/customer/Oligo/DownloadPrimerReport", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    public static void downloadMiniGENE(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.DOWNLOAD, FinalData.BASE_URL + "/api/customer/Oligo/DownloadMiniGeneReport", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    public static void downloadNGS(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.DOWNLOAD, FinalData.BASE_URL + "/api/customer/NGS/NGSDownLoadQoute", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    //endregion

    /*礼品兑换*/
    public static void getGiftList(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // Gift exchange detail and its shipping detail are two GET calls under the GiftExchange
        // path.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/GiftExchange/GetGiftExchangeDetail", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*收货信息*/
    public static void getExpressDetail(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/GiftExchange/GetExpressDetail", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }


    /*Get产品详情*/
    public static void getProductSummary(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // Reads a product summary from the EC path with GET. Unlike APIProducts.getProductInfo, it
        // puts no id into the URL, so the product must be named in commonParam.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/EC/ECProductSummary", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

}
