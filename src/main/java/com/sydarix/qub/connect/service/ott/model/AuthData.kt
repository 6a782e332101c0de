package com.sydarix.qub.connect.service.ott.model

/** The body of the OTT sign-in's device registration answer (api/device); no field is read yet. */
class AuthData
