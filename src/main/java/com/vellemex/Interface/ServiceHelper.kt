/*
 * Wraps one Retrofit service interface in a single shared object, so the rest of the app can get
 * ready-to-run HTTP calls for prices, charts, news, registration, KYC and account endpoints. Every
 * public method reads the private service property and returns the unexecuted Call from the
 * matching RequestInterface method. Nothing goes over the network until the caller executes or
 * enqueues that Call. The service property builds the Retrofit proxy lazily under a lock and
 * rebuilds it when Constant.ENDPOINT holds a different string from the one recorded at the last
 * build. Every rebuild reuses the one OkHttpClient created in init, and Gson turns each response
 * body into the model type named in the Call.
 */
package com.vellemex.Interface

import com.vellemex.Constant.Constant
import com.vellemex.JsonArray.KYCTeam
import com.vellemex.Model.Advisory
import com.vellemex.Model.AromaticsPrice
import com.vellemex.Model.AsiaAromatics
import com.vellemex.Model.BaseModel
import com.vellemex.Model.CIFIndiaPrice
import com.vellemex.Model.CIFPrice_India
import com.vellemex.Model.CIF_India_Asia
import com.vellemex.Model.CIF_Price_Domestic
import com.vellemex.Model.CMS_Offer_Model
import com.vellemex.Model.CfrFeedstockPrice
import com.vellemex.Model.CheckRegister
import com.vellemex.Model.ChemicalBulkData
import com.vellemex.Model.ChemicalBulkData2
import com.vellemex.Model.ContacUsData
import com.vellemex.Model.ContactUsBaseModel
import com.vellemex.Model.Contract_Detail
import com.vellemex.Model.CountryDetailsObject
import com.vellemex.Model.CrudOilPrice
import com.vellemex.Model.Energy
import com.vellemex.Model.EnergyPrice
import com.vellemex.Model.FEAPriceModel
import com.vellemex.Model.FEAPriceModel3
import com.vellemex.Model.FEAPriceModelGraph
import com.vellemex.Model.FarEastPrice
import com.vellemex.Model.ForceUpdate
import com.vellemex.Model.GccSpotData
import com.vellemex.Model.Graph
import com.vellemex.Model.HomePrice
import com.vellemex.Model.IndianProducerPrice
import com.vellemex.Model.IntermPriceData
import com.vellemex.Model.KycStatusData
import com.vellemex.Model.ListFeedBack
import com.vellemex.Model.ME_Offer_Model
import com.vellemex.Model.ME_Saudi_Model
import com.vellemex.Model.ME_UAE_Model
import com.vellemex.Model.ManinNewsData
import com.vellemex.Model.ModelLogin
import com.vellemex.Model.MoreVideosData
import com.vellemex.Model.MyLatestVersion
import com.vellemex.Model.NewProfileData
import com.vellemex.Model.NewRegistration
import com.vellemex.Model.NewsListResponse
import com.vellemex.Model.NewsNotification
import com.vellemex.Model.OpenMarketData
import com.vellemex.Model.PPContarctData
import com.vellemex.Model.PasswordList
import com.vellemex.Model.ProductList
import com.vellemex.Model.ProfileData
import com.vellemex.Model.RegistrationConfData
import com.vellemex.Model.RegistrationSaluAndCountry
import com.vellemex.Model.RequestAccessData
import com.vellemex.Model.SpotandFeed
import com.vellemex.Model.TurkeyLocalPriceModel
import com.vellemex.Model.USPriceModel
import com.vellemex.Model.UpdateProfile
import com.vellemex.Model.UsPetPolymer
import com.vellemex.Model.knowingOurCustData

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Only the companion can construct this class, so the three companion accessors all return the one
 * object created when the companion is initialised.
 */
class ServiceHelper private constructor() {
    /**
     * Built on first use and rebuilt whenever Constant.ENDPOINT has been reassigned since. Every
     * public method delegates to it.
     */
    private var builtService: RequestInterface? = null
    /**
     * Holds the Constant.ENDPOINT value read at the last build, and comparing it with the current
     * value is what triggers a rebuild. It starts as null and is only read and written inside the
     * lock in the service getter.
     */
    private var builtFor: String? = null
    /**
     * Synchronising on this makes the check, the build and both assignments one step, so two
     * threads that see a changed endpoint at the same time do not race on builtService and
     * builtFor. For example, if the proxy was built for A and Constant.ENDPOINT is then set to B,
     * the next public call sees B != A, builds a proxy with base URL B and records B. Later calls
     * reuse it until the value changes again. Calls created earlier stay bound to the proxy that
     * made them.
     */
    private val service: RequestInterface
        get() = synchronized(this) {
            val endpoint = Constant.ENDPOINT
            // The comparison is by string content, so assigning an equal string does not rebuild,
            // but a value that differs only by a trailing slash does.
            if (builtService == null || builtFor != endpoint) {
                // If building throws, for example because Retrofit rejects the base URL, the
                // exception leaves the getter before either field is assigned. The previous proxy
                // and builtFor stay as they were, the exception surfaces from whichever public
                // method was called, and the next access tries again.
                builtService = createAdapter()
                    .client(okHttpClient)
                    .build()
                    .create(RequestInterface::class.java)
                // This is assigned only after create succeeds, so builtFor names the endpoint of
                // the proxy actually held.
                builtFor = endpoint
            }
            // The value is not null here, because the branch above either just assigned it or
            // found it already set, and both happen under the same lock.
            builtService!!
        }
    /**
     * A single client serves the object's whole lifetime, and each rebuilt Retrofit instance
     * reuses it, so its connection pool and timeouts carry over across endpoint changes. It is
     * public, so callers can reach the same configured client directly.
     */
    val okHttpClient: OkHttpClient

    companion object {
        /**
         * The service's address as first written. Retrofit's base URL is Constant.ENDPOINT, the
         * reassignable one; a base URL with a path must end with "/".
         */
        const val ENDPOINT = "https://mobileapi.marketdata.example"
        /**
         * This is twenty seconds, converted to Long milliseconds in init and applied only to the
         * connect and read timeouts; other OkHttp timeouts keep their defaults.
         */
        private const val TIMEOUT_MS = 20000
        /**
         * The getter is renamed for Java callers because a property named instance would otherwise
         * compile to getInstance(), which clashes with the getInstance() function below. The
         * object is created during class initialisation, which runs the constructor and so the
         * init block.
         */
        @get:JvmName("instance")
        val instance = ServiceHelper()
        /**
         * This is a capitalised alias for the same object. Its getter would also compile to
         * getInstance(), which is why it needs a second JvmName.
         */
        @get:JvmName("instanceOf")
        val Instance get() = instance
        /**
         * This is a third accessor for the same singleton, keeping the usual getInstance() form
         * available to both Java and Kotlin callers.
         */
        fun getInstance() = instance
    }

    /**
     * Returns an unbuilt Builder so the service getter can attach the shared client before
     * build(). Retrofit parses the base URL string immediately and throws IllegalArgumentException
     * for a value that is not an http or https URL. The Gson converter maps each JSON body onto
     * the class named in the Call's type argument.
     */
    private fun createAdapter(): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(Constant.ENDPOINT)
            .addConverterFactory(GsonConverterFactory.create())
    }

    /**
     * okHttpClient is declared without an initialiser, so this block must assign it exactly once.
     */
    init {
        // This runs during construction, before any method can read service, so the getter always
        // finds the client assigned when it builds.
        okHttpClient = OkHttpClient.Builder()
            .readTimeout(TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Returns the proxy's Call without running it; the caller runs it with execute() or enqueue().
     * A Retrofit Call can run only once, so a retry needs clone() or a fresh call to this method.
     */
    fun getAdvisory(strUID: String?, strOTP: String?): Call<Advisory> {
        return service.getAdvisory(strUID, strOTP)
    }

    /**
     * This shares the ContacUsData response type with getContact and getReports, so one handler
     * can parse all three; only the interface method, and so the request, differs.
     */
    fun getTerm(strUID: String?, strOTP: String?): Call<ContacUsData> {
        return service.getTerm(strUID, strOTP)
    }

    /**
     * The UID and OTP are forwarded unchanged, and a null argument reaches the interface as null.
     * How Retrofit sends a null then depends on how RequestInterface annotates that parameter.
     */
    fun getKYCMaster(strUID: String?, strOTP: String?): Call<knowingOurCustData> {
        return service.getKYCMaster(strUID, strOTP)
    }
    /**
     * This takes only the UID, and its response type comes from the JsonArray package rather than
     * Model.
     */
    fun getKYCMasterNew(strUID: String?): Call<KYCTeam> {
        return service.getKYCMasterNew(strUID)
    }

    /**
     * This takes no arguments, so it needs no UID or OTP.
     */
    fun getCountryAndCode(): Call<RegistrationConfData> {
        return service.getCountryAndCode()
    }

    /**
     * Like getCountryAndCode, this needs no credentials, but it parses into a different
     * configuration model.
     */
    fun getSalutationAndCountry(): Call<RegistrationSaluAndCountry> {
        return service.getSalutationAndCountry()
    }

    /**
     * The country string is passed straight through; this class checks none of its arguments.
     */
    fun getCountryDetails(country: String?): Call<CountryDetailsObject> {
        return service.getCountryDetails(country)
    }

    /**
     * Six arguments are forwarded in the declared order. The four ID arguments are plain strings
     * and are neither converted nor checked here.
     */
    fun getKYCStatus(strUID: String?, strOTP: String?,
                     productIds: String?, importExportIds: String?,polymerConsumptionId: String?, companyCategoryId: String?
    ): Call<KycStatusData> {
        return service.getKYCStatus(strUID, strOTP,productIds,importExportIds,polymerConsumptionId,companyCategoryId)
    }

    fun getContact(strUID: String?, strOTP: String?): Call<ContacUsData> {
        return service.getContact(strUID, strOTP)
    }

    /**
     * The typeId and comment are sent as given, so an empty or null comment is not rejected at
     * this layer.
     */
    fun getFeedbackPost(strUID: String?, strOTP: String?, typeId: String?, comment: String?): Call<BaseModel> {
        return service.getFeedbackPost(strUID, strOTP, typeId, comment)
    }

    fun getFeedbackList(strUID: String?, strOTP: String?): Call<ListFeedBack> {
        return service.getFeedbackList(strUID, strOTP)
    }

    /**
     * The map is forwarded untouched and may be null. This class adds no keys such as the UID, so
     * anything the server needs must already be in the map.
     */
    fun getMyUpdateProfile(
        params: HashMap<String, String>?
    ): Call<NewRegistration> {
        return service.getMyUpdateProfile(params)
    }

    /**
     * This has the same map-based shape as getMyUpdateProfile, but the response is parsed into
     * UpdateProfile instead of NewRegistration.
     */
    fun getUpdateProfile(
        params: HashMap<String, String>?
    ): Call<UpdateProfile> {
        return service.getUpdateProfile(params)
    }

    fun getReports(strUID: String?, strOtp: String?, reportType: String?): Call<ContacUsData> {
        return service.getReports(strUID, strOtp, reportType)
    }

    /**
     * The productName comes first, ahead of the credentials, matching the interface method's
     * order.
     */
    fun getAllNews(productName: String?, strUID: String?, strOTP: String?): Call<ManinNewsData> {
        return service.getAllNews(productName, strUID, strOTP)
    }

    /**
     * This has the same argument order and response model as getAllNews; only the interface method
     * differs.
     */
    fun getTurkeyNews(productName: String?, strUID: String?, strOTP: String?): Call<ManinNewsData> {
        return service.getTurkeyNews(productName, strUID, strOTP)
    }

    /**
     * This takes the OTP before the UID, unlike most methods here, and forwards them in that
     * order. A caller who swaps them sends each value in the other's place.
     */
    fun getNotification(strOTP: String?, strUID: String?, strNewsId: String?): Call<NewsNotification> {
        return service.getNotification(strOTP, strUID, strNewsId)
    }

    /**
     * The keyword leads and productName trails, the reverse of getAllNews, which puts productName
     * first.
     */
    fun getSearchNews(
        keyword: String?,
        strUID: String?,
        strOTP: String?,
        productName: String?
    ): Call<ManinNewsData> {
        return service.getSearchNews(keyword, strUID, strOTP, productName)
    }

    fun getSearchTurkeyNews(
        keyword: String?,
        strUID: String?,
        strOTP: String?,
        productName: String?
    ): Call<ManinNewsData> {
        return service.getSearchTurkeyNews(keyword, strUID, strOTP, productName)
    }

    fun getProductList(strUID: String?, strOtp: String?): Call<ProductList> {
        return service.getProductList(strUID, strOtp)
    }

    fun getCrudPrice(strUID: String?, strOTP: String?): Call<CrudOilPrice> {
        return service.getCrudPrice(strUID, strOTP)
    }

    /**
     * This adds typeID to the credentials and parses into EnergyPrice, whereas getEnergy takes
     * only credentials.
     */
    fun getEnergyPrice(
        strUID: String?,
        strOTP: String?,
        typeID: String?
    ): Call<EnergyPrice> {
        return service.getEnergyPrice(
            strUID,
            strOTP,
            typeID
        )
    }

    fun getEnergy(strUID: String?, strOTP: String?): Call<Energy> {
        return service.getEnergy(strUID, strOTP)
    }

    /**
     * The response is parsed into the same Energy model as getEnergy, so both endpoints must
     * return a body of that shape for Gson to fill it.
     */
    fun getOffer(strUID: String?, strOTP: String?): Call<Energy> {
        return service.getOffer(strUID, strOTP)
    }

    /**
     * This needs no credentials and yields only a BaseModel.
     */
    fun getYoutube(): Call<BaseModel> {
        return service.getYoutube()
    }

    fun getCFIIndiaPrice(
        strUID: String?,
        strOTP: String?,
        productName: String?,
        grade: String?
    ): Call<CIFIndiaPrice> {
        return service.getCFIIndiaPrice(strUID, strOTP, productName, grade)
    }

    fun getHomeNews(
        strUID: String?,
        strOTP: String?,
        productName: String?
    ): Call<NewsListResponse> {
        return service.getHomeNews(strUID, strOTP, productName)
    }

    /**
     * The device identifier and the isAndroid flag are sent as strings, and neither is checked or
     * normalised here.
     */
    fun getCheckRegister(
        imei: String?, isAndroid: String?
    ): Call<CheckRegister> {
        return service.getCheckRegister(imei, isAndroid)
    }

    /**
     * The isAndroid argument is a String, not a Boolean, so the caller chooses its exact text.
     */
    fun getCheckLogin(
        strUID: String?, strOTP: String?,isAndroid:String?
    ):
            Call<ModelLogin> {
        return service.getCheckLogin(strUID, strOTP,isAndroid)
    }





    fun getRegistration(
        params: HashMap<String, String>?
    ):
            Call<NewRegistration> {
        // The getRegistration and getCreate methods take the same map argument and return
        // NewRegistration; they differ only in the interface method they call.
        return service.getRegistration(params)
    }

    fun getCreate(
        params: HashMap<String, String>?
    ):
            Call<NewRegistration> {
        return service.getCreate(params)
    }

    fun getSquenze(
        type: String?

    ):
            Call<BaseModel> {
        // The getSquenze and getSqueeze methods have identical signatures but call two separate
        // interface methods, so using one in place of the other changes the request sent.
        return service.getSquenze(type)
    }

    fun getSqueeze(type: String?):
            Call<BaseModel> {
        return service.getSqueeze(type)
    }


    fun getMyLatestVersion(
        strUID: String?, strOTP: String?, currentAppVersion: String?, os: String?,
        deviceModel: String?, osVersion: String?, tokenNo: String?, loginDate: String?, localIpAddress: String?,
        publicIPAddress: String?
    ): Call<MyLatestVersion> {
        // Ten values are forwarded by position. Because all of them are nullable Strings, the
        // compiler cannot catch a caller that passes two of them in the wrong order.
        return service.getMyLatestVersion(
            strUID,
            strOTP,
            currentAppVersion,
            os,
            deviceModel,
            osVersion,
            tokenNo,
            loginDate,
            localIpAddress,
            publicIPAddress
        )
    }

    fun getEnquiry(
        params: HashMap<String, String>?
    ):
            Call<BaseModel> {
        return service.getEnquiry(params)
    }

    /**
     * The language is forwarded as given, and no default is applied when it is null.
     */
    fun getMoreVideos(strUID: String?, strOTP: String?, language: String?): Call<MoreVideosData> {
        return service.getMoreVideos(strUID, strOTP, language)
    }

    fun getUSPrice(): Call<USPriceModel> {
        // This no-argument overload returns USPriceModel. The getUSPrice(uid, otp) overload
        // further down returns FEAPriceModel from a different interface method, and Kotlin picks
        // the overload by the arguments given.
        return service.getUSPrice()
    }

    fun getTurkeyPrice(): Call<USPriceModel> {
        return service.getTurkeyPrice()
    }

    fun getMiddleEast(): Call<USPriceModel?> {
        // The type argument is a nullable USPriceModel. Retrofit's body() is null for unsuccessful
        // responses in any case, so callers must handle null.
        return service.getMiddleEast()
    }

    fun getcontract_detaildata(
        uid: String?,
        otp: String?,
        product: String?,
        type: String?
    ): Call<Contract_Detail> {
        return service.getcontract_detaildata(uid, otp, product, type)
    }

    fun getMEUAE(
        uid: String?,
        otp: String?,
        product: String?,
        year: Int
    ): Call<ME_UAE_Model> {
        // The year is the only non-null Int parameter in this class, so a caller holding a
        // nullable value must resolve it before calling.
        return service.getMEUAE(uid, otp, product, year)
    }

    fun getMEOffer(
        uid: String?,
        otp: String?,
        product: String?
    ): Call<ME_Offer_Model> {
        return service.getMEOffer(uid, otp, product)
    }


    fun getCMS_Offer(
        uid: String?,
        otp: String?,
        product: String?,
        isChemical: String?
    ): Call<CMS_Offer_Model?> {
        // The isChemical flag is a String forwarded unchanged. The getCMS_Offer_for_Chemical
        // method below calls a separate interface method with credentials only, and its Call type
        // argument is non-null where this one's is nullable.
        return service.getCMS_Offer(uid, otp, product, isChemical)
    }

    fun getCMS_Offer_for_Chemical(
        uid: String?,
        otp: String?
    ): Call<CMS_Offer_Model> {
        return service.getCMS_Offer_for_Chemical(uid, otp)
    }


    fun getMESaudi(
        uid: String?,
        otp: String?,
        product: String?
    ): Call<ME_Saudi_Model> {
        return service.getMESaudi(uid, otp, product)
    }

    fun getEuropePrice(): Call<USPriceModel> {
        // This is overloaded with the six-argument getEuropePrice, which returns FEAPriceModel3;
        // the argument count decides which endpoint is called.
        return service.getEuropePrice()
    }

    fun getPPContarct(
        uid: String?,
        otp: String?, product: String?, type: String?
    ): Call<PPContarctData> {
        return service.getPPContarct(uid, otp, product, type)
    }

    fun geteuropepriceData(
        uid: String?,
        otp: String?,
        product: String?, type: String?
    ): Call<SpotandFeed> {
        return service.geteuropepriceData(uid, otp, product, type)
    }

    fun getAsiaPrice(
        uid: String?,
        otp: String?
    ): Call<USPriceModel> {
        return service.getAsiaPrice(uid, otp)
    }

    fun getFEAPrice(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        // The methods from getFEAPrice through getLatinAmericaPrice all take only the uid and otp
        // and all parse into FEAPriceModel, so one response handler can serve any of them.
        return service.getFEAPrice(uid, otp)
    }

    fun getMiddleEastPriceNew(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        return service.getMiddleEastPriceNew(uid, otp)
    }

    fun getRecycle(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        return service.getRecycle(uid, otp)
    }

    fun getSouthAsiaPrice(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        return service.getSouthAsiaPrice(uid, otp)
    }

    fun getChinaPrice(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        return service.getChinaPrice(uid, otp)
    }

    fun getChinaPriceNew(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        return service.getChinaPriceNew(uid, otp)
    }

    fun getUSPrice(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        // This is the two-argument overload of getUSPrice and parses into FEAPriceModel rather
        // than USPriceModel.
        return service.getUSPrice(uid, otp)
    }

    fun getEuropePriceMenu(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        return service.getEuropePriceMenu(uid, otp)
    }

    fun getTurkeyPriceMenu(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        return service.getTurkeyPriceMenu(uid, otp)
    }

    fun getLatinAmericaPrice(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        return service.getLatinAmericaPrice(uid, otp)
    }

    //////////////prices FEA

    fun getFEAPrice2(
        uid: String?,
        otp: String?, productID: String?, typeID: String?,
        frequencyID: String?
    ): Call<FEAPriceModel3> {
        // Every method below that takes a frequencyID parses into FEAPriceModel3, with a nullable
        // type argument in two cases, while the two-argument methods above use FEAPriceModel.
        return service.getFEAPrice2(uid, otp, productID, typeID, frequencyID)
    }

    fun getMiddleEastPriceNew2(
        uid: String?,
        otp: String?, productID: String?, categoryID: String?,
        frequencyID: String?
    ): Call<FEAPriceModel3> {
        // This takes a categoryID where getFEAPrice2 takes a typeID. Both are plain strings, so
        // passing one in the other's slot still compiles.
        return service.getMiddleEastPriceNew2(uid, otp, productID, categoryID, frequencyID)
    }

    fun getUsPrice2(
        uid: String?,
        otp: String?, productID: String?, categoryID: String?,
        frequencyID: String?
    ): Call<FEAPriceModel3> {
        return service.getUsPrice2(uid, otp, productID, categoryID, frequencyID)
    }

    fun getUsLatinAmericaPrice2(
        uid: String?,
        otp: String?, productID: String?, categoryID: String?,
        frequencyID: String?
    ): Call<FEAPriceModel3> {
        return service.getUsLatinAmericaPrice2(uid, otp, productID, categoryID, frequencyID)
    }

    fun getEuropePrice(
        uid: String?,
        otp: String?, productID: String?, categoryID: String?,
        frequencyID: String?, typeID: String?
    ): Call<FEAPriceModel3> {
        // In this six-argument overload, typeID comes last, after frequencyID.
        return service.getEuropePrice(uid, otp, productID, categoryID, frequencyID, typeID)
    }

    fun getTurkeyPriceNew(
        uid: String?,
        otp: String?, productID: String?, categoryID: String?,
        frequencyID: String?, typeID: String?
    ): Call<FEAPriceModel3> {
        // This has the same parameter list and order as the six-argument getEuropePrice.
        return service.getTurkeyPriceNew(uid, otp, productID, categoryID, frequencyID, typeID)
    }

    fun getTurkeyLocalPrices(
        uid: String?,
        otp: String?
    ): Call<TurkeyLocalPriceModel> {
        // The getTurkeyLocalPrices method (plural) returns TurkeyLocalPriceModel, while
        // getTurkeyLocalPrice further down returns a BaseModel from a different interface method.
        return service.getTurkeyLocalPrices(uid, otp)
    }

    fun getPriceForRecycler(
        uid: String?,
        otp: String?, typeid: String?, regionid: String?,
        frequencyID: String?
    ): Call<FEAPriceModel3?> {
        // The data is chosen by typeid and regionid rather than by a product ID, and the Call's
        // type argument is nullable.
        return service.getPriceForRecycler(uid, otp, typeid, regionid, frequencyID)
    }

    fun getChinaPriceNewAsia(
        uid: String?,
        otp: String?, productID: String?, typeID: String?,
        frequencyID: String?
    ): Call<FEAPriceModel3?> {
        return service.getChinaPriceNewAsia(uid, otp, productID, typeID, frequencyID)
    }

    fun getSouthAsiaPrice2(
        uid: String?,
        otp: String?, productID: String?, typeID: String?, frequencyID: String?, categoryID: String?
    ): Call<FEAPriceModel3> {
        // The categoryID comes last here, after frequencyID, whereas getMiddleEastPriceNew2 puts
        // it before frequencyID.
        return service.getSouthAsiaPrice2(uid, otp, productID, typeID, frequencyID, categoryID)
    }

    fun getSouthAsiaOpenMarket(
        uid: String?,
        otp: String?, typeID: String?, frequencyID: String?, regionID: String?
    ): Call<FEAPriceModel3> {
        // This takes no product ID; the data is chosen by type, frequency and region.
        return service.getSouthAsiaOpenMarket(uid, otp, typeID, frequencyID, regionID)
    }

    fun getSouthAsiaIndianProducerPrices(
        uid: String?,
        otp: String?, productID: String?, typeID: String?, frequencyID: String?
    ): Call<FEAPriceModel3> {
        return service.getSouthAsiaIndianProducerPrices(uid, otp, productID, typeID, frequencyID)
    }

    fun getSEAPrice2(
        uid: String?,
        otp: String?, productID: String?, typeID: String?,
        frequencyID: String?
    ): Call<FEAPriceModel3> {
        return service.getSEAPrice2(uid, otp, productID, typeID, frequencyID)
    }

    fun getSEAPrice(
        uid: String?,
        otp: String?
    ): Call<FEAPriceModel> {
        // This is the two-argument counterpart of getSEAPrice2 and parses into FEAPriceModel
        // instead of FEAPriceModel3.
        return service.getSEAPrice(uid, otp)
    }


    //Aromatics

    fun getAromaticsProductList(
        uid: String?, otp: String?, region: String?
    ): Call<AsiaAromatics> {
        // The region is forwarded unchanged, and the response is parsed into AsiaAromatics.
        return service.getAromaticsProductList(uid, otp, region)
    }

    fun getOpenMarketProduct(strUID: String?, strOTP: String?): Call<OpenMarketData> {
        // The getOpenMarketProduct, getOpenMarketDetail, getChemicals, getEuropeChemicals and
        // getNaphtha methods all parse into OpenMarketData.
        return service.getOpenMarketProduct(strUID, strOTP)
    }

    fun getOpenMarketDetail(
        strUid: String?,
        strOtp: String?,
        region: String?
    ): Call<OpenMarketData> {
        return service.getOpenMarketDetail(strUid, strOtp, region)
    }

    fun getChemicals(
        strUID: String?,
        strOTP: String?
    ): Call<OpenMarketData> {
        return service.getChemicals(strUID, strOTP)
    }

    fun getEuropeChemicals(
        strUID: String?,
        strOTP: String?
    ): Call<OpenMarketData> {
        return service.getEuropeChemicals(strUID, strOTP)
    }

    fun getChemicalsIndDetails2(
        strUid: String?,
        strOtp: String?, type: String?
    ): Call<ChemicalBulkData2> {
        // The chemical methods ending in 2 return ChemicalBulkData2. The getChemicalsIndDetails
        // method returns ChemicalBulkData, and getChemicalDetails returns only a BaseModel.
        return service.getChemicalsIndDetails2(strUid, strOtp, type)
    }

    fun getChemicalDetails2(
        strUid: String?,
        strOtp: String?, type: String?, region: String?
    ): Call<ChemicalBulkData2> {
        // This takes both a type and a region, whereas getChemicalDetails takes the region alone.
        return service.getChemicalDetails2(strUid, strOtp, type, region)
    }

    fun getChemicalsIndDetails(
        strUid: String?,
        strOtp: String?, type: String?
    ): Call<ChemicalBulkData> {
        return service.getChemicalsIndDetails(strUid, strOtp, type)
    }

    fun getChemicalDetails(
        strUid: String?,
        strOtp: String?, region: String?
    ): Call<BaseModel> {
        return service.getChemicalDetails(strUid, strOtp, region)
    }

    fun getTurkeyLocalPrice(
        strUid: String?,
        strOtp: String?
    ): Call<BaseModel> {
        return service.getTurkeyLocalPrice(strUid, strOtp)
    }

    fun getAsiaOffer(
        strUid: String?, strOtp: String?, product: String?
    ): Call<ME_Offer_Model> {
        // This returns ME_Offer_Model, the same model as getMEOffer and getTurkeyOffer.
        return service.getAsiaOffer(strUid, strOtp, product)
    }

    fun getTurkeyOffer(
        strUid: String?,
        strOtp: String?
    ): Call<ME_Offer_Model> {
        return service.getTurkeyOffer(strUid, strOtp)
    }

    fun getWeeklyChina(
        strUid: String?,
        strOtp: String?, product: String?, type: String?
    ): Call<FarEastPrice> {
        // This shares the FarEastPrice model with getCnfFeedstock.
        return service.getWeeklyChina(strUid, strOtp, product, type)
    }

    fun getIntermPetro(
        strUid: String?,
        strOtp: String?, productName: String?
    ): Call<IntermPriceData> {
        return service.getIntermPetro(strUid, strOtp, productName)
    }

    //Aromatics
    fun getEuropeAromatis(
        uid: String?, otp: String?, region: String?
    ): Call<AromaticsPrice> {
        // The getEuropeAromatis and getPriceForAromatics methods both parse into AromaticsPrice;
        // the second adds a type argument.
        return service.getEuropeAromatis(uid, otp, region)
    }

    fun getPriceForAromatics(
        uid: String?, otp: String?, region: String?, type: String?
    ): Call<AromaticsPrice> {
        return service.getPriceForAromatics(uid, otp, region, type)
    }

    //CNF Feed Stock price
    fun getNaphtha(
        otp: String?, uid: String?, region: String?
    ): Call<OpenMarketData> {
        // This takes the OTP before the UID, as getNotification and getRequestAccess do, and
        // forwards them in that order.
        return service.getNaphtha(otp, uid, region)
    }

    fun getCnfFeedstock(
        uid: String?, otp: String?, type: String?
    ): Call<FarEastPrice> {
        return service.getCnfFeedstock(uid, otp, type)
    }

    fun getCfrFeedstockPta(
        uid: String?, otp: String?, type: String?
    ): Call<CfrFeedstockPrice> {
        // The response is parsed into CfrFeedstockPrice, unlike getCnfFeedstock, which uses
        // FarEastPrice, although both take uid, otp and type.
        return service.getCfrFeedstockPta(uid, otp, type)
    }


    //cif india
    fun getCIFIndia(
        uid: String?, otp: String?, productname: String?
    ): Call<CIFPrice_India> {
        // This delegates to getCifIndia, whose name differs in case from this method's, and
        // forwards productname unchanged.
        return service.getCifIndia(uid, otp, productname)
    }

    //cif home
    fun getHomePrice(
        strUID: String?,
        strOTP: String?, productName: String?, type: String?
    ): Call<HomePrice> {
        return service.getHomePrice(strUID, strOTP, productName, type)
    }

    fun getHomeContract(
        strUID: String?,
        strOTP: String?
    ): Call<ProductList> {
        return service.getHomeContract(strUID, strOTP)
    }

    fun getHomeContractDetails(
        strUID: String?,
        strOTP: String?, productName: String?, grade: String?
    ): Call<CIFIndiaPrice> {
        // This returns CIFIndiaPrice, the same model as getCFIIndiaPrice, with the same four
        // arguments in the same order.
        return service.getHomeContractDetails(strUID, strOTP, productName, grade)
    }

    fun getCIFIndiaDomestic(
        strUID: String?,
        strOTP: String?, productName: String?, type: String?
    ): Call<CIF_Price_Domestic> {
        return service.getCIFIndiaDomestic(strUID, strOTP, productName, type)
    }

    fun getCIFIndianProducerPrices(
        strUID: String?,
        strOTP: String?, productName: String?
    ): Call<IndianProducerPrice> {
        return service.getCIFIndianProducerPrices(strUID, strOTP, productName)
    }

    fun getCIFAsiaIndia(
        strUID: String?,
        strOTP: String?, productName: String?, type: String?
    ): Call<CIF_India_Asia> {
        // The response is parsed into CIF_India_Asia. The getCIFIndiaDomestic method takes the
        // same four arguments but yields CIF_Price_Domestic.
        return service.getCIFAsiaIndia(strUID, strOTP, productName, type)
    }

    //chart US

    fun getChartUS(
        strUID: String?,
        strOTP: String?,
        grade: String?,
        days: String?,
        type: String?,
        locationCode: String?,
        productName: String?
    ): Call<Graph> {
        // Seven strings are forwarded by position, with productName last. The four chart methods
        // getChartUS, getChartMiddle, getChartEurope and getChartAsia all parse into Graph.
        return service.getChartUS(strUID, strOTP, grade, days, type, locationCode, productName)
    }

    fun getChartMiddle(
        strUID: String?,
        strOTP: String?,
        grade: String?,
        days: String?,
        prodName: String?
    ): Call<Graph> {
        // This takes prodName last, whereas getChartAsia puts prodName third, straight after the
        // credentials.
        return service.getChartMiddle(strUID, strOTP, grade, days, prodName)
    }

    fun getChartEurope(
        strUID: String?,
        strOTP: String?,
        grade: String?,
        days: String?,
        type: String?,
        country: String?,
        graphCatgory: String?
    ): Call<Graph> {
        return service.getChartEurope(strUID, strOTP, grade, days, type, country,graphCatgory)
    }

    fun getChartAsia(
        strUID: String?,
        strOTP: String?, prodName: String?, grade: String?,
        days: String?, type: String?, country: String?
    ): Call<Graph> {
        return service.getChartAsia(strUID, strOTP, prodName, grade, days, type, country)
    }

    //chart FEA

    fun getChartAsiaFEA(
        strUID: String?,
        strOTP: String?, duration: String?, guid: String?
    ): Call<FEAPriceModelGraph> {
        // Each chart method from here down to getChartAsiaSEA takes the same four strings, the
        // credentials then duration and guid, and parses into FEAPriceModelGraph. Callers change
        // only which method they pick.
        return service.getChartAsiaFEA(strUID, strOTP, duration, guid)
    }

    fun getChartMiddleEast(
        strUID: String?,
        strOTP: String?, duration: String?, guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartMiddleEast(strUID, strOTP, duration, guid)
    }

    fun getChartUsa(
        strUID: String?,
        strOTP: String?, duration: String?, guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartUsa(strUID, strOTP, duration, guid)
    }

    fun getChartForUsaLatinAmerica(
        strUID: String?,
        strOTP: String?,
        duration: String?,
        guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartForUsaLatinAmerica(strUID, strOTP, duration, guid)
    }

    fun getChartForEurope(
        strUID: String?,
        strOTP: String?,
        duration: String?,
        guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartForEurope(strUID, strOTP, duration, guid)
    }

    fun getChartForTurkey(
        strUID: String?,
        strOTP: String?,
        duration: String?,
        guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartForTurkey(strUID, strOTP, duration, guid)
    }

    fun getAsiaRecyclerChart(
        strUID: String?,
        strOTP: String?,
        duration: String?,
        guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getAsiaRecyclerChart(strUID, strOTP, duration, guid)
    }

    fun getChartChinaAsia(
        strUID: String?,
        strOTP: String?,
        duration: String?,
        guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartChinaAsia(strUID, strOTP, duration, guid)
    }

    fun getChartSauthAsia(
        strUID: String?,
        strOTP: String?,
        duration: String?,
        guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartSauthAsia(strUID, strOTP, duration, guid)
    }

    fun getChartEnergy(
        strUID: String?,
        strOTP: String?,
        duration: String?,
        guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartEnergy(strUID, strOTP, duration, guid)
    }

    fun getChartSauthAsiaIndianProducePrices(
        strUID: String?, strOTP: String?, duration: String?, guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartSauthAsiaIndianProducePrices(strUID, strOTP, duration, guid)
    }

    fun getChartSauthAsiaOpenMarket(
        strUID: String?,
        strOTP: String?,
        duration: String?,
        guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartSauthAsiaOpenMarket(strUID, strOTP, duration, guid)
    }

    fun getChartAsiaSEA(
        strUID: String?,
        strOTP: String?,
        duration: String?,
        guid: String?
    ): Call<FEAPriceModelGraph> {
        return service.getChartAsiaSEA(strUID, strOTP, duration, guid)
    }


    fun getGccSpot(strUID: String?, strOTP: String?, product: String?): Call<GccSpotData> {
        return service.getGccSpot(strUID, strOTP, product)
    }

    fun getPetPolymer(
        strUID: String?,
        strOTP: String?, product: String?, type: String?
    ): Call<UsPetPolymer> {
        return service.getPetPolymer(strUID, strOTP, product, type)
    }

    /**
     * The getSplashProfile and getUserProfile methods take identical credentials but parse into
     * different models, NewProfileData and ProfileData.
     */
    fun getSplashProfile(strUID: String?, strOTP: String?): Call<NewProfileData> {
        return service.getSplashProfile(strUID, strOTP)
    }

    fun getUserProfile(strUID: String?, strOTP: String?): Call<ProfileData> {
        return service.getUserProfile(strUID, strOTP)
    }

    fun getForceUpdate(
        strPlatform: String?, strVersion: String?
    ): Call<ForceUpdate> {
        // This sends platform and version strings and needs no UID or OTP.
        return service.getForceUpdate(strPlatform, strVersion)
    }

    fun getLogin(userName: String?, password: String?): Call<ModelLogin> {
        // This sends a user name and password, whereas getCheckLogin sends the UID, OTP and
        // isAndroid flag; both parse into ModelLogin.
        return service.getLogin(userName, password)
    }

    fun getChangePassword(
        strUID: String?,
        strOTP: String?, strOldPassword: String?, strNewPassword: String?
    ): Call<PasswordList> {
        // The old and new passwords are forwarded as given, and no comparison or check is made
        // here.
        return service.getChangePassword(strUID, strOTP, strOldPassword, strNewPassword)
    }

    fun getRequestAccess(strOTP: String?, strUID: String?): Call<RequestAccessData> {
        // The OTP comes before the UID again, and the two are forwarded in that order.
        return service.getRequestAccess(strOTP, strUID)
    }

    fun getContactUsResponse(
        strUID: String?,
        strOTP: String?, strName: String?, strCompanyName: String?,
        strEmail: String?, strMobile: String?, strMessage: String?
    ): Call<ContactUsBaseModel> {
        // Seven values are forwarded by position to the interface, and the contact fields are
        // neither trimmed nor checked for empty values here.
        return service.getContactUsResponse(
            strUID,
            strOTP,
            strName,
            strCompanyName,
            strEmail,
            strMobile,
            strMessage
        )
    }

}
