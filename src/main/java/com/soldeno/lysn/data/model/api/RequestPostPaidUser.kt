/*
 * Request built around a required paid code. Every other field is optional, mutable and null by
 * default, so callers fill in only what applies: policy types, names, gender, country, birthday,
 * protector details, job code and address parts.
 */
package com.soldeno.lysn.data.model.api

class RequestPostPaidUser(val paidCode: String, var policyTypeList:List<String>? = null,
                          var policyType:Int? = null,
                          var englishName: String? = null,
                          var englishFamilyName: String? = null,
                          var gender:Int? = null,
                          var countryCode:String? = null,
                          var birthday:String? = null,
                          var protectorName:String? = null,
                          var protectorEmail:String? = null,
                          var name:String? = null,
                          var jobCode:Int? = null,
                          var postalCode:String? = null,
                          var address:String? = null,
                          var streetAddress:String? = null) : BaseRequest()
