package com.sydarix.qub.connect.service.ott.model

/** The body of the OTT sign-in's token answer (api/token), kept raw; no field is read yet. */
class RawToken
