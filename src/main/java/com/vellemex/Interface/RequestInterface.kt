/*
 * Maps each backend endpoint to a Kotlin method that Retrofit turns into an HTTP request, with the
 * response body parsed into the named model class. Most calls are form-encoded POSTs that carry
 * the UID and OTP fields plus screen-specific selectors such as product, type, region, frequency
 * or duration. A few GETs fetch master data and product lists without any session fields. A method
 * only builds a Call, and nothing goes over the network until the caller executes or enqueues it.
 * A Call runs once, so a retry needs a clone. A path with a leading slash resolves from the host
 * root of the base URL, and a path without one resolves under the base URL's own path.
 */
package com.vellemex.Interface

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
import com.vellemex.Model.Price_Detail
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

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Holds no state. The implementation comes from Retrofit's create call on a configured Retrofit
 * instance, which supplies the base URL and the converter that fills the model classes. Methods
 * that share a model can share a response handler, so changing a model affects every method that
 * returns it.
 */
interface RequestInterface {

    @POST("/Registration/loginscreen")
    @FormUrlEncoded
    fun getLogin(@Field("Email") userName: String?, @Field("Password") password: String?): Call<ModelLogin>

    /**
     * Each map entry becomes one form field, so the keys must match the server's field names
     * exactly. Retrofit throws, and sends nothing, when the map itself is null or when any key or
     * value inside it is null.
     */
    @POST("/Registration/userregistration")
    @FormUrlEncoded
    fun getRegistration(@FieldMap map: HashMap<String, String>?): Call<NewRegistration>

    @POST("/Registration/updateprofile")
    @FormUrlEncoded
    fun getMyUpdateProfile(@FieldMap map: HashMap<String, String>?): Call<NewRegistration>

    /**
     * Another form-map call that returns NewRegistration, the model also used by getRegistration
     * and getMyUpdateProfile, so one handler can serve all three replies.
     */
    @POST("/registration/create")
    @FormUrlEncoded
    fun getCreate(@FieldMap map: HashMap<String, String>?): Call<NewRegistration>

    /**
     * A parameterless GET with no UID or OTP; the whole master set comes back as a single
     * RegistrationConfData.
     */
    @GET("/Registration/GetMasters")
    fun getCountryAndCode(): Call<RegistrationConfData>

    /**
     * customerID is appended as a query parameter, and Retrofit leaves it out when the value is
     * null. The result type KYCTeam comes from the JsonArray package, unlike the Model classes the
     * other methods use.
     */
    @GET("/registration/kycmasters?")
    fun getKYCMasterNew(@Query("customerID") customerID: String?): Call<KYCTeam>

    /**
     * A second master-data GET without parameters, parsed into RegistrationSaluAndCountry rather
     * than RegistrationConfData.
     */
    @GET("/registration/masters")
    fun getSalutationAndCountry(): Call<RegistrationSaluAndCountry>

    /**
     * The ID goes out as the countryID query parameter on a GET. A null ID omits the parameter
     * entirely instead of sending it empty.
     */
    @GET("/registration/stateByCountryID")
    fun getCountryDetails(@Query("countryID") countryID: String?): Call<CountryDetailsObject>


    /**
     * The first argument is sent as OTP and the second as UID, which is the reverse of most
     * methods here. Callers that pass values by position must not swap them. The server only sees
     * the field names.
     */
    @POST("/Registration/requestaccess")
    @FormUrlEncoded
    fun getRequestAccess(@Field("OTP") strOTP: String?, @Field("UID") strUID: String?): Call<RequestAccessData>

    /**
     * UID and OTP come first as usual. The third argument, named oldpassword, is sent under the
     * field Password, and the fourth goes out as NewPassword.
     */
    @POST("/Registration/changepassword")
    @FormUrlEncoded
    fun getChangePassword(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Password") oldpassword: String?, @Field("NewPassword") newpassword: String?): Call<PasswordList>


    @POST("/registration/userprofile")
    @FormUrlEncoded
    fun getUserProfile(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<ProfileData>

    /**
     * The lowercase counterpart of getMyUpdateProfile's path. This one parses the reply into
     * UpdateProfile instead of NewRegistration.
     */
    @POST("/registration/updateprofile")
    @FormUrlEncoded
    fun getUpdateProfile(@FieldMap map: HashMap<String, String>?): Call<UpdateProfile>


    /**
     * Takes the same two session fields as getUserProfile but posts to a different path and
     * returns NewProfileData instead of ProfileData.
     */
    @POST("/Registration/getprofile")
    @FormUrlEncoded
    fun getSplashProfile(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<NewProfileData>


    /**
     * This call, getTerm and getReports all decode into ContacUsData, so a change to that model
     * affects all three responses.
     */
    @POST("/masters/contactus")
    @FormUrlEncoded
    fun getContact(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<ContacUsData>

    /**
     * Sends seven form fields. Any null argument is left out of the body rather than sent blank,
     * so the server sees a missing field and not an empty one.
     */
    @POST("/users/contactus")
    @FormUrlEncoded
    fun getContactUsResponse(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Name") name: String?,
                             @Field("CompanyName") companyName: String?, @Field("Email") email: String?,
                             @Field("Mobile") mobile: String?, @Field("Message") message: String?): Call<ContactUsBaseModel>


    @POST("/masters/termsncondition")
    @FormUrlEncoded
    fun getTerm(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<ContacUsData>


    /**
     * The product argument is sent under the field name ReportName.
     */
    @POST("/reports/listreports")
    @FormUrlEncoded
    fun getReports(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ReportName") product: String?): Call<ContacUsData>


    /**
     * Returns ProductList, the same model as getHomeContract, although the two hit different
     * paths.
     */
    @POST("/masters/productlist")
    @FormUrlEncoded
    fun getProductList(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<ProductList>


    @POST("/feedback/feedbacktype")
    @FormUrlEncoded
    fun getFeedbackList(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<ListFeedBack>

    /**
     * The type ID goes out as FeedbackTypeId and the feedback text as Comments. The reply is the
     * generic BaseModel.
     */
    @POST("/Feedback/postfeedback")
    @FormUrlEncoded
    fun getFeedbackPost(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("FeedbackTypeId") feedbackTypeId: String?, @Field("Comments") feedback: String?): Call<BaseModel>

    @POST("/PUAdvisory/listadvisoryexperts")
    @FormUrlEncoded
    fun getAdvisory(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<Advisory>

    /**
     * A form-map call, so the null rules given for getRegistration apply to the map and to every
     * entry in it.
     */
    @POST("/PUAdvisory/insertadvisoryservices")
    @FormUrlEncoded
    fun getEnquiry(@FieldMap map: HashMap<String, String>?): Call<BaseModel>

    @POST("/customerkyc/kycmasterdata")
    @FormUrlEncoded
    fun getKYCMaster(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<knowingOurCustData>

    /**
     * Each of the four ID arguments is a plain String sent as its own field. This method does no
     * joining, splitting or checking, so any list format inside a value is up to the caller.
     */
    @POST("/customerkyc/insertkyc")
    @FormUrlEncoded
    fun getKYCStatus(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?,
                     @Field("ProductIDs") ProductIDs: String?, @Field("ImportExportIds") ImportExportIds: String?, @Field("PolymerConsumptionID") PolymerConsumptionID: String?, @Field("CompanyCategoryID") CompanyCategoryID: String?): Call<KycStatusData>


    @POST("/Home/homepagecrudeoilprices")
    @FormUrlEncoded
    fun getCrudPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<CrudOilPrice>

    /**
     * The product goes out under the lowercase field productname, while most price calls here use
     * ProductName. Grade is sent as given.
     */
    @POST("/Home/homepagecifindiaprices")
    @FormUrlEncoded
    fun getCFIIndiaPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?,
                         @Field("productname") product: String?, @Field("Grade") Grade: String?): Call<CIFIndiaPrice>


    @POST("/EuropePrices/europecontractproduct")
    @FormUrlEncoded
    fun getHomeContract(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<ProductList>

    /**
     * Same field layout as getCFIIndiaPrice except for the capitalised ProductName field, and the
     * reply is parsed into the same CIFIndiaPrice model.
     */
    @POST("/EuropePrices/europecontractprices")
    @FormUrlEncoded
    fun getHomeContractDetails(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?
                               , @Field("ProductName") product: String?, @Field("Grade") Grade: String?): Call<CIFIndiaPrice>


    /**
     * Like getCFIIndiaPrice, this call uses the lowercase field name productname.
     */
    @POST("/home/homepagenews")
    @FormUrlEncoded
    fun getHomeNews(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("productname") product: String?): Call<NewsListResponse>

    /**
     * Type is sent alongside ProductName, so one endpoint can serve several kinds of home price
     * for the same product.
     */
    @POST("/Home/homeprices")
    @FormUrlEncoded
    fun getHomePrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?,
                     @Field("ProductName") product: String?, @Field("Type") Type: String?): Call<HomePrice>


    /**
     * IsAndroid is typed as a String, so the caller chooses the exact text the server receives for
     * it.
     */
    @POST("/Home/checkLogin")
    @FormUrlEncoded
    fun getCheckLogin(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("IsAndroid") isAndroid: String?): Call<ModelLogin>

    /**
     * Identifies the device by IMEI instead of UID and OTP, and returns CheckRegister rather than
     * ModelLogin.
     */
    @POST("/Home/isregistered")
    @FormUrlEncoded
    fun getCheckRegister(@Field("IMEI") IMEI: String?, @Field("IsAndroid") isAndroid: String?): Call<CheckRegister>


    /**
     * Parsed into USPriceModel, the model that the parameterless product-list GETs near the end of
     * this interface also use.
     */
    @POST("/AsiaPrices/asiaproductlist")
    @FormUrlEncoded
    fun getAsiaPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<USPriceModel>

    @POST("/AsiaPrices/aromaticsproductlist")
    @FormUrlEncoded
    fun getAromaticsProductList(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Region") region: String?): Call<AsiaAromatics>


    /**
     * Because this path has no leading slash, it resolves under the base URL's path instead of
     * from the host root.
     */
    @POST("AsiaPrices/energyprices")
    @FormUrlEncoded
    fun getEnergyPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("TypeID") typeID: String?): Call<EnergyPrice>


    @POST("/AsiaPrices/openmarketproductlist")
    @FormUrlEncoded
    fun getOpenMarketProduct(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<OpenMarketData>


    /**
     * Sends its region under the lowercase field region, while getAromaticsProductList sends
     * Region. Form field names are case-sensitive.
     */
    @POST("/AsiaPrices/openmarketpriceslist")
    @FormUrlEncoded
    fun getOpenMarketDetail(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("region") region: String?): Call<OpenMarketData>


    @POST("/LatinAmerica/LatinAmericaMenu")
    @FormUrlEncoded
    fun getLatinAmericaPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>


    @POST("/asiaprices/feamenu")
    @FormUrlEncoded
    fun getFEAPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>

    @POST("/asiaprices/seamenu")
    @FormUrlEncoded
    fun getSEAPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>

    /**
     * Takes the same five fields as getSEAPrice2 and getChinaPriceNewAsia and parses into
     * FEAPriceModel3, the model shared by the detail-price calls.
     */
    @POST("/asiaprices/feaprices")
    @FormUrlEncoded
    fun getFEAPrice2(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") ProductID: String?
                     , @Field("TypeID") TypeID: String?, @Field("FrequencyID") FrequencyID: String?): Call<FEAPriceModel3>


    /**
     * Posts to the same path as getCIFIndiaDomestic with the same fields, but parses into
     * CIF_India_Asia. The caller's choice of method decides the model.
     */
    @POST("/AsiaPrices/cifprices")
    @FormUrlEncoded
    fun getCIFAsiaIndia(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") ProductName: String?, @Field("Type") type: String?): Call<CIF_India_Asia>


    @POST("/asiaprices/seaprices")
    @FormUrlEncoded
    fun getSEAPrice2(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") ProductID: String?
                     , @Field("TypeID") TypeID: String?, @Field("FrequencyID") FrequencyID: String?): Call<FEAPriceModel3>

    /**
     * Has no leading slash, so like getEnergyPrice it resolves under the base URL's path.
     */
    @POST("asiaprices/recycledmenu")
    @FormUrlEncoded
    fun getRecycle(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>

    /**
     * OTP comes before UID in the argument list, and the region field is lowercase.
     */
    @POST("/AsiaPrices/naphthapriceslist")
    @FormUrlEncoded
    fun getNaphtha(@Field("OTP") strOTP: String?, @Field("UID") strUID: String?, @Field("region") region: String?): Call<OpenMarketData>

    @POST("/AsiaPrices/chemicalproductlist")
    @FormUrlEncoded
    fun getChemicals(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<OpenMarketData>

    @POST("/AsiaPrices/chemicalpriceslist")
    @FormUrlEncoded
    fun getChemicalsIndDetails(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Type") type: String?): Call<ChemicalBulkData>

    /**
     * The regional chemical reply is parsed only into the generic BaseModel.
     */
    @POST("/AsiaPrices/regionwiseasiachemicalprices")
    @FormUrlEncoded
    fun getChemicalDetails(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Region") region: String?): Call<BaseModel>


    @POST("/AsiaPrices/cifindiaproductlist")
    @FormUrlEncoded
    fun getCifIndia(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") productname: String?): Call<CIFPrice_India>


    @POST("/AsiaPrices//chemicalprices")
    @FormUrlEncoded
    fun getChemicalDetails2(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Type") type: String?, @Field("Region") region: String?): Call<ChemicalBulkData2>


    /**
     * Shares its path and fields with getCnfFeedstock. This method parses the reply into
     * CfrFeedstockPrice, and the other into FarEastPrice.
     */
    @POST("/AsiaPrices/petfeedstockpriceslist")
    @FormUrlEncoded
    fun getCfrFeedstockPta(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Type") type: String?): Call<CfrFeedstockPrice>

    @POST("/AsiaPrices/petfeedstockpriceslist")
    @FormUrlEncoded
    fun getCnfFeedstock(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Type") type: String?): Call<FarEastPrice>

    @POST("/AsiaPrices//chemicalprices")
    @FormUrlEncoded
    fun getChemicalsIndDetails2(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Type") type: String?): Call<ChemicalBulkData2>

    /**
     * Shares its path with getEuropeAromatis, which sends no Type field at all. Here a null Type
     * is also left out of the form.
     */
    @POST("/AsiaPrices/allaromaticsprices")
    @FormUrlEncoded
    fun getPriceForAromatics(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Region") region: String?, @Field("Type") Type: String?): Call<AromaticsPrice>


    /**
     * Returns Energy, the model that getOffer also returns.
     */
    @POST("/AsiaPrices/energymenu")
    @FormUrlEncoded
    fun getEnergy(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<Energy>


    @POST("/AsiaPrices/allaromaticsprices")
    @FormUrlEncoded
    fun getEuropeAromatis(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Region") Region: String?): Call<AromaticsPrice>

    @POST("/asiaprices/chinamenu")
    @FormUrlEncoded
    fun getChinaPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>

    @POST("/asiaprices/chinamenunew")
    @FormUrlEncoded
    fun getChinaPriceNew(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>


    @POST("/asiaprices/chinaprices")
    @FormUrlEncoded
    fun getChinaPriceNewAsia(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") productID: String?
                             , @Field("TypeID") TypeID: String?, @Field("FrequencyID") FrequencyID: String?): Call<FEAPriceModel3?>

    @POST("/europeprices/europemenu")
    @FormUrlEncoded
    fun getEuropePriceMenu(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>

    @POST("/turkeyprices/turkeymenu")
    @FormUrlEncoded
    fun getTurkeyPriceMenu(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>

    /**
     * Fields go out in the order ProductID, CategoryID, FrequencyID and TypeID, the same order
     * getTurkeyPriceNew uses.
     */
    @POST("/europeprices/europeprices")
    @FormUrlEncoded
    fun getEuropePrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?,
                       @Field("ProductID") product: String?, @Field("CategoryID") Category: String?, @Field("FrequencyID") Frequency: String?, @Field("TypeID") typeID: String?): Call<FEAPriceModel3>

    @POST("/USPrices/usamenu")
    @FormUrlEncoded
    fun getUSPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>


    /**
     * Takes the same five fields as getUsLatinAmericaPrice2, but posts to the US path.
     */
    @POST("/USPrices/usaprices")
    @FormUrlEncoded
    fun getUsPrice2(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") product: String?,
                    @Field("CategoryID") Category: String?, @Field("FrequencyID") Frequency: String?): Call<FEAPriceModel3>

    @POST("/LatinAmerica/LatinAmericaPrices")
    @FormUrlEncoded
    fun getUsLatinAmericaPrice2(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") product: String?,
                                @Field("CategoryID") Category: String?, @Field("FrequencyID") Frequency: String?): Call<FEAPriceModel3>

    /**
     * Posts to the same path with the same fields as getPPContarct, but parses into SpotandFeed
     * instead of PPContarctData.
     */
    @POST("/EuropePrices/listalleuropeprices")
    @FormUrlEncoded
    fun geteuropepriceData(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?,
                           @Field("Type") type: String?): Call<SpotandFeed>

    @POST("/EuropePrices/listalleuropeprices")
    @FormUrlEncoded
    fun getPPContarct(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?,
                      @Field("Type") type: String?): Call<PPContarctData>


    /**
     * The US counterpart of the Europe listing calls, with the same four fields and the reply
     * parsed into Contract_Detail.
     */
    @POST("/USPrices/listallusprices")
    @FormUrlEncoded
    fun getcontract_detaildata(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?,
                               @Field("Type") type: String?): Call<Contract_Detail>


    /**
     * Returns ME_Offer_Model, the model also used by getAsiaOffer and getTurkeyOffer.
     */
    @POST("/MiddleEast/middleeastofferprices")
    @FormUrlEncoded
    fun getMEOffer(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?): Call<ME_Offer_Model>

    @POST("/MiddleEast/saudiarabiaprices")
    @FormUrlEncoded
    fun getMESaudi(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?): Call<ME_Saudi_Model>

    /**
     * year is a non-null Int, so the Year field is always present in the form. It is converted to
     * text before sending.
     */
    @POST("/MiddleEast/uaemonthlyprices")
    @FormUrlEncoded
    fun getMEUAE(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?, @Field("Year") year: Int): Call<ME_UAE_Model>

    @POST("/MiddleEast/gccspotprices")
    @FormUrlEncoded
    fun getGccSpot(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?): Call<GccSpotData>

    /**
     * Parsed into Energy, the same model as getEnergy's menu response.
     */
    @POST("/OfferPrice/products")
    @FormUrlEncoded
    fun getOffer(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<Energy>


    /**
     * IsChemical is a String, so the caller decides the text that marks a chemical product.
     */
    @POST("/OfferPrice/productsPrice")
    @FormUrlEncoded
    fun getCMS_Offer(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") product: String?, @Field("IsChemical") chemical: String?): Call<CMS_Offer_Model?>

    @POST("/OfferPrice/chemicalOfferPrices")
    @FormUrlEncoded
    fun getCMS_Offer_for_Chemical(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<CMS_Offer_Model>

    @POST("/AsiaPrices/allofferpriceslist")
    @FormUrlEncoded
    fun getAsiaOffer(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?): Call<ME_Offer_Model>

    @POST("/AsiaPrices/intermediatepriceslist")
    @FormUrlEncoded
    fun getIntermPetro(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?): Call<IntermPriceData>

    /**
     * Parsed into FarEastPrice, the model shared with getCnfFeedstock and the IMEI-based feedstock
     * calls below.
     */
    @POST("/AsiaPrices/feedstockandweeklychinapriceslist")
    @FormUrlEncoded
    fun getWeeklyChina(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?, @Field("Type") type: String?): Call<FarEastPrice>


    /**
     * The Language field selects the video set. A null value omits it from the form.
     */
    @POST("/Home/youtubemorevideos")
    @FormUrlEncoded
    fun getMoreVideos(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Language") Language: String?): Call<MoreVideosData>


    /**
     * Sends every device and session detail as separate form fields. A null value leaves its field
     * out of the form.
     */
    @POST("/Home/islatestversion")
    @FormUrlEncoded
    fun getMyLatestVersion(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("currentAppVersion") currentAppVersion: String?
                           , @Field("os") os: String?, @Field("deviceModel") deviceModel: String?, @Field("osVersion") osVersion: String?
                           , @Field("tokenNo") tokenNo: String?, @Field("loginDate") loginDate: String?, @Field("InternalIPAddress") localIpAddress: String?, @Field("PublicIPAddress") PublicIPAddress: String?): Call<MyLatestVersion>


    /**
     * A parameterless GET that carries no session fields.
     */
    @GET("/Home/homepageyoutubevideos")
    fun getYoutube(): Call<BaseModel>

    /**
     * Takes only a Type field and no session fields. getSquenze has the same shape but posts to a
     * different path. Both return BaseModel.
     */
    @POST("/CommonService/GetSqueezeImageDetails")
    @FormUrlEncoded
    fun getSqueeze(@Field("Type") Type: String?): Call<BaseModel>


    @POST("/CommonService/squeezpage")
    @FormUrlEncoded
    fun getSquenze(@Field("Type") Type: String?): Call<BaseModel>


    @POST("/USPrices/listusweeklyprices")
    @FormUrlEncoded
    fun getPetPolymer(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?,
                      @Field("Type") type: String?): Call<UsPetPolymer>

    /**
     * This call and the ones after it under web/ identify the device by IMEI, use lowercase field
     * names, and have no leading slash. Their paths therefore resolve under the base URL's own
     * path.
     */
    @POST("web/asia-prices.asmx/ListPETFeedstockPrices")
    @FormUrlEncoded
    fun getCfrFeedstockMeg(@Field("IMEI") IMEI: String?, @Field("type") type: String?): Call<FarEastPrice>


    @POST("web/asia-prices.asmx/ListAllFeedstockPrices")
    @FormUrlEncoded
    fun getFarEast(@Field("IMEI") IMEI: String?, @Field("product") product: String?, @Field("type") type: String?): Call<FarEastPrice>

    @POST("web/asia-prices.asmx/ListAllWeeklyChinaPrices")
    @FormUrlEncoded
    fun getInterm_WeeklyChina(@Field("IMEI") IMEI: String?, @Field("product") product: String?, @Field("type") type: String?): Call<FarEastPrice>


    @POST("web/us-prices.asmx/ListInternationalChemicalPrices")
    @FormUrlEncoded
    fun getChemicalsDetails(@Field("IMEI") IMEI: String?, @Field("market") market: String?): Call<ChemicalBulkData>


    /**
     * serviceUrl is sent as an ordinary form field. It does not change where the request goes,
     * which is always the annotated path.
     */
    @POST("web/us-prices.asmx/ListAllUSPrices")
    @FormUrlEncoded
    fun getPrice_detaildata(@Field("serviceUrl") serviceUrl: String?, @Field("imei") imei: String?, @Field("product") product: String?,
                            @Field("type") type: String?): Call<Price_Detail>

    /**
     * Sends imei in lowercase, while some neighbouring calls send IMEI.
     */
    @POST("web/us-prices.asmx/ListTurkeySpotPrices")
    @FormUrlEncoded
    fun getTurkey(@Field("imei") imei: String?, @Field("product") product: String?): Call<SpotandFeed>

    @POST("web/asia-prices.asmx/ListAllAromaticsPrices")
    @FormUrlEncoded
    fun getAromaticsdata(@Field("IMEI") IMEI: String?, @Field("region") region: String?): Call<AromaticsPrice>


    /**
     * Sends only Platform and Version, with no UID or OTP.
     */
    @POST("/ForceUpdate/checkversiondetails")
    @FormUrlEncoded
    fun getForceUpdate(@Field("Platform") Platform: String?, @Field("Version") Version: String?): Call<ForceUpdate>


    /**
     * productname comes first in the argument list, ahead of UID and OTP.
     */
    @POST("/news/listallnews")
    @FormUrlEncoded
    fun getAllNews(@Field("productname") productname: String?, @Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<ManinNewsData>

    /**
     * Keyword comes first. This call and getSearchTurkeyNews share the same four fields and the
     * ManinNewsData model but post to different paths.
     */
    @POST("/news/searchnewsheadlines")
    @FormUrlEncoded
    fun getSearchNews(@Field("Keyword") keyword: String?, @Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") productname: String?): Call<ManinNewsData>

    @POST("/news/searchturkeynews")
    @FormUrlEncoded
    fun getSearchTurkeyNews(@Field("Keyword") keyword: String?, @Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") productname: String?): Call<ManinNewsData>

    /**
     * ProductName is the first argument here, followed by UID and OTP.
     */
    @POST("/news/turkeynews")
    @FormUrlEncoded
    fun getTurkeyNews(@Field("ProductName") product: String?, @Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<ManinNewsData>

    /**
     * OTP comes before UID, followed by NewsID.
     */
    @POST("/notification/newsnotification")
    @FormUrlEncoded
    fun getNotification(@Field("OTP") strOTP: String?, @Field("UID") strUID: String?, @Field("NewsID") strNewsID: String?): Call<NewsNotification>

    /**
     * The third argument goes out as Duration and the fourth as GUID. The chart calls below share
     * this layout.
     */
    @POST("/asiaprices/recycledgraphdata")
    @FormUrlEncoded
    fun getAsiaRecyclerChart(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    /**
     * The path has no leading slash. Fields go out as TypeID, RegionID and FrequencyID in that
     * order.
     */
    @POST("asiaprices/recycledprices")
    @FormUrlEncoded
    fun getPriceForRecycler(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("TypeID") typeID: String?, @Field("RegionID") regionID: String?, @Field("FrequencyID") frequencyID: String?): Call<FEAPriceModel3?>


    /**
     * The country field is lowercase here, while getChartUS sends it as Country.
     */
    @POST("/ChartData/asiachartdata")
    @FormUrlEncoded
    fun getChartAsia(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?, @Field("Grade") Grade: String?
                     , @Field("Duration") Duration: String?, @Field("Type") Type: String?, @Field("country") country: String?): Call<Graph>


    /**
     * Grade comes first after the session fields, and productName is last, in a field with a
     * lowercase p.
     */
    @POST("/ChartData/uschartdata")
    @FormUrlEncoded
    fun getChartUS(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Grade") Grade: String?, @Field("Duration") Duration: String?, @Field("Type") Type: String?, @Field("Country") Country: String?, @Field("productName") productName: String?): Call<Graph>


    /**
     * The argument named categories is sent under the singular field name Category.
     */
    @POST("/ChartData/europechartdata")
    @FormUrlEncoded
    fun getChartEurope(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Grade") Grade: String?, @Field("Duration") Duration: String?, @Field("Type") Type: String?, @Field("country") country: String?, @Field("Category") categories: String?): Call<Graph>


    /**
     * The fifth argument is sent as ProductName.
     */
    @POST("/ChartData/middleeastchartdata")
    @FormUrlEncoded
    fun getChartMiddle(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Grade") Grade: String?, @Field("Duration") Duration: String?, @Field("ProductName") productName: String?): Call<Graph>

    @POST("/USPrices/usagraphdata")
    @FormUrlEncoded
    fun getChartUsa(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>


    @POST("/MiddleEast/middleeastgraphdata")
    @FormUrlEncoded
    fun getChartMiddleEast(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    @POST("/europeprices/europegraphdata")
    @FormUrlEncoded
    fun getChartForEurope(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    @POST("/turkeyprices/turkeygraphdata")
    @FormUrlEncoded
    fun getChartForTurkey(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    @POST("/LatinAmerica/LatinAmericaGraphData")
    @FormUrlEncoded
    fun getChartForUsaLatinAmerica(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    @POST("/asiaprices/feagraphdata")
    @FormUrlEncoded
    fun getChartAsiaFEA(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>


    @POST("/asiaprices/seagraphdata")
    @FormUrlEncoded
    fun getChartAsiaSEA(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    @POST("/asiaprices/chinagraphdata")
    @FormUrlEncoded
    fun getChartChinaAsia(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    @POST("/AsiaPrices/energygraphdata")
    @FormUrlEncoded
    fun getChartEnergy(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    @POST("/asiaprices/southasiagraphdata")
    @FormUrlEncoded
    fun getChartSauthAsia(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    @POST("/asiaprices/indianproducergraphdata")
    @FormUrlEncoded
    fun getChartSauthAsiaIndianProducePrices(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>

    @POST("/asiaprices/openmarketgraphdata")
    @FormUrlEncoded
    fun getChartSauthAsiaOpenMarket(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("Duration") duration: String?, @Field("GUID") GUID: String?): Call<FEAPriceModelGraph>


    /**
     * Returns FEAPriceModel, the same menu model as the FEA, SEA, China, Europe, Turkey and US
     * menus.
     */
    @POST("/asiaprices/southasiamenu")
    @FormUrlEncoded
    fun getSouthAsiaPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>


    /**
     * RegionID is the last field here, after TypeID and FrequencyID.
     */
    @POST("/asiaprices/openmarketprices")
    @FormUrlEncoded
    fun getSouthAsiaOpenMarket(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("TypeID") TypeID: String?, @Field("FrequencyID") FrequencyID: String?, @Field("RegionID") RegionID: String?): Call<FEAPriceModel3>

    /**
     * Sends a ProductID with type and frequency IDs, unlike getCIFIndianProducerPrices, which
     * sends a ProductName.
     */
    @POST("/asiaprices/southasiaindianproducerprices")
    @FormUrlEncoded
    fun getSouthAsiaIndianProducerPrices(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") ProductID: String?, @Field("TypeID") TypeID: String?, @Field("FrequencyID") FrequencyID: String?): Call<FEAPriceModel3>

    @POST("/asiaprices/indianproducerprices")
    @FormUrlEncoded
    fun getCIFIndianProducerPrices(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") product: String?): Call<IndianProducerPrice>


    /**
     * CategoryID comes last in this call, after ProductID, TypeID and FrequencyID.
     */
    @POST("/asiaprices/southasiaprices")
    @FormUrlEncoded
    fun getSouthAsiaPrice2(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") ProductID: String?
                           , @Field("TypeID") TypeID: String?, @Field("FrequencyID") FrequencyID: String?, @Field("CategoryID") CategoryID: String?): Call<FEAPriceModel3>


    /**
     * Posts to the same path as getTurkeyLocalPrices with the same fields. This one returns
     * BaseModel, and the other returns TurkeyLocalPriceModel.
     */
    @POST("/turkeyprices/turkeylocalprices")
    @FormUrlEncoded
    fun getTurkeyLocalPrice(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<BaseModel>

    @POST("/turkeyprices/turkeylocalprices")
    @FormUrlEncoded
    fun getTurkeyLocalPrices(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<TurkeyLocalPriceModel>


    /**
     * Parsed into ME_Offer_Model, the same offer model as the Middle East and Asia offer calls.
     */
    @POST("/turkeyprices/turkeyOfferPrices")
    @FormUrlEncoded
    fun getTurkeyOffer(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<ME_Offer_Model>

    @POST("/turkeyprices/turkeyprices")
    @FormUrlEncoded
    fun getTurkeyPriceNew(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") ProductID: String?
                          , @Field("CategoryID") CategoryID: String?, @Field("FrequencyID") FrequencyID: String?, @Field("TypeID") TypeID: String?): Call<FEAPriceModel3>


    @POST("/AsiaPrices/cifprices")
    @FormUrlEncoded
    fun getCIFIndiaDomestic(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductName") ProductName: String?, @Field("Type") type: String?): Call<CIF_Price_Domestic>

    /**
     * The path has no leading slash, as in getMiddleEastPriceNew2.
     */
    @POST("MiddleEast/Middleeastmenunew")
    @FormUrlEncoded
    fun getMiddleEastPriceNew(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<FEAPriceModel>


    /**
     * A parameterless GET that carries no session fields, parsed into USPriceModel.
     */
    @GET("/MiddleEast/middleeastproductlist")
    fun getMiddleEast(): Call<USPriceModel?>

    @POST("MiddleEast/middleeastprices")
    @FormUrlEncoded
    fun getMiddleEastPriceNew2(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?, @Field("ProductID") product: String?,
                               @Field("CategoryID") Category: String?, @Field("FrequencyID") Frequency: String?): Call<FEAPriceModel3>


    /**
     * A parameterless overload of getEuropePrice that issues a GET to a different path. Kotlin
     * picks between the overloads by their arguments.
     */
    @GET("/EuropePrices/europeproductlist")
    fun getEuropePrice(): Call<USPriceModel>


    /**
     * Like getEuropePrice, this is a parameterless overload of getUSPrice that issues a GET to its
     * own path.
     */
    @GET("/USPrices/listusproductlist")
    fun getUSPrice(): Call<USPriceModel>


    /**
     * The path has no leading slash, unlike the Europe and US product-list GETs above it.
     */
    @GET("TurkeyPrices/turkeyproductlist")
    fun getTurkeyPrice(): Call<USPriceModel>


    /**
     * Parsed into OpenMarketData, the model shared with the open-market, naphtha and chemical
     * product-list calls.
     */
    @POST("/EuropePrices/europechemicalprices")
    @FormUrlEncoded
    fun getEuropeChemicals(@Field("UID") strUID: String?, @Field("OTP") strOTP: String?): Call<OpenMarketData>

}
