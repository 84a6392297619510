-- Clinica (Multibase/Informix): pacientes, admision, urgencias, maestras y auditoria.
CREATE TABLE pacientes (numerohc INTEGER PRIMARY KEY, origen INTEGER, nombre VARCHAR(20), apellid1 VARCHAR(20),
  apellid12 VARCHAR(41), apellid2 VARCHAR(20), sexo INTEGER, fechanac DATE, provinac INTEGER, poblanac INTEGER,
  autonaci INTEGER, paisnaci INTEGER, dni INTEGER, otrdoc VARCHAR(20), pasaport VARCHAR(20), numeross1 INTEGER,
  numeross2 INTEGER, numeross3 INTEGER, domiresi VARCHAR(60), poblares INTEGER, provresi INTEGER, autoresi INTEGER,
  paisresi INTEGER, codipost INTEGER, telefono VARCHAR(15), telefono2 VARCHAR(15), poblcont INTEGER, provcont INTEGER,
  domicont VARCHAR(60), nomcont VARCHAR(20), ape1cont VARCHAR(20), ape2cont VARCHAR(20), telecont VARCHAR(15), sector INTEGER,
  idioma INTEGER, condsoce INTEGER, titular VARCHAR(1), regimenss INTEGER, estcivil INTEGER, estudios INTEGER,
  profesion INTEGER, numtis VARCHAR(20), revisado INTEGER, estadopa VARCHAR(1), ultimovi DATE, cias VARCHAR(12));
CREATE TABLE bdu_nuhsa (nuhsa VARCHAR(12) PRIMARY KEY, numerohc INTEGER, tipo_via VARCHAR(20), nombre_via VARCHAR(60),
  numero_via INTEGER, puerta VARCHAR(5), piso VARCHAR(5), escalera VARCHAR(5), bloque VARCHAR(10), codigo_postal INTEGER,
  localidad VARCHAR(60), municipio INTEGER, provincia INTEGER, comunidad INTEGER, pais INTEGER, clave_medica VARCHAR(12),
  especialidad_cm VARCHAR(10));
CREATE TABLE bdu_audita (login_usuario VARCHAR(20), proceso VARCHAR(20), nuhsa VARCHAR(12), fecha_nacimiento VARCHAR(10),
  sexo VARCHAR(1), pais_nacimiento VARCHAR(5), ocasional VARCHAR(1), co_nacimi VARCHAR(5), co_procede VARCHAR(5), nuss VARCHAR(15),
  tipo_identificador VARCHAR(2), identificador VARCHAR(20), nombre VARCHAR(20), apellido1 VARCHAR(20), apellido2 VARCHAR(20),
  nombre_via VARCHAR(60), codigo_postal INTEGER, mun_codigo INTEGER, pa_codigo INTEGER, tipo_via VARCHAR(20),
  numero_via INTEGER, puerta VARCHAR(5), piso VARCHAR(5), escalera VARCHAR(5), lo_codigo VARCHAR(10), prv_codigo INTEGER,
  co_codigo INTEGER, telefono VARCHAR(15), numerohc INTEGER, fecha_audi DATE, hora_audi VARCHAR(5), id_transaccion VARCHAR(40));
CREATE TABLE adm_raccion (codigo INTEGER, usuario VARCHAR(20), operacion VARCHAR(1), fecha DATE, hora VARCHAR(5), tabla VARCHAR(20),
  numicu INTEGER, numerohc INTEGER, pc VARCHAR(40));
CREATE TABLE urg_ficus (numerohc INTEGER, numicu INTEGER, apelnom VARCHAR(60), edad INTEGER, sexo INTEGER,
  faltan_datos VARCHAR(1), serving VARCHAR(10), d_serving VARCHAR(40), f_ingreso DATE, h_ingreso INTEGER, mot_ingreso INTEGER,
  mot_consulta INTEGER, localizacion VARCHAR(10), alergia VARCHAR(1), prioridad INTEGER, pet_espe VARCHAR(1), pet_enfer VARCHAR(1),
  pet_anali VARCHAR(1), pet_rayos VARCHAR(1), consulta VARCHAR(10));
CREATE TABLE urg_ficus_ext (numicu INTEGER);
CREATE TABLE urg_local (codigo VARCHAR(10), descri VARCHAR(40));
CREATE TABLE urg_pacalergia (numerohc INTEGER, alergia VARCHAR(40));
CREATE TABLE urg_linalergias (numerohc INTEGER, alergia VARCHAR(40));
CREATE TABLE sub_ficus (numerohc INTEGER, numicu INTEGER, financia VARCHAR(20), tipfinancia INTEGER, dataingr DATE,
  horaing INTEGER, serving VARCHAR(10), motivoingr INTEGER, servpeti VARCHAR(10), perspeti INTEGER, tipo_patologia INTEGER,
  p10 VARCHAR(10), faltan_datos VARCHAR(1), tipo_docu INTEGER, ambito VARCHAR(5), procedede INTEGER);
CREATE TABLE hl7_pendiente (codigo INTEGER, tipo VARCHAR(5), evento VARCHAR(5), fecha DATE, hora VARCHAR(8), numreenvios INTEGER,
  origen VARCHAR(20), destino VARCHAR(20), estado VARCHAR(10), notificado VARCHAR(1));
CREATE TABLE hl7_campo (nombre VARCHAR(20), mensaje INTEGER, tipo VARCHAR(10), indice INTEGER, valor VARCHAR(60));
CREATE TABLE hl7_msg_destino (destino VARCHAR(20), mensaje VARCHAR(5));
CREATE TABLE urg_ris (numicu INTEGER, estado VARCHAR(5), f_fin DATE, h_fin TIME, codtecni1 INTEGER, codtecni2 INTEGER);
CREATE TABLE nr_tecni (codtecni1 INTEGER, codtecni2 INTEGER, destecni VARCHAR(40));
CREATE TABLE labpeti (codpeti INTEGER, estado VARCHAR(5), envfecha DATE, envhora TIME, unipet VARCHAR(10), codlab VARCHAR(5),
  codurg VARCHAR(5), numicu INTEGER, fecha DATE, hora TIME);
CREATE TABLE labunipet (unipet VARCHAR(10), descri VARCHAR(40));
CREATE TABLE labestpe (codestpe VARCHAR(5), descri VARCHAR(40));
CREATE TABLE labdelab (codlab VARCHAR(5), descri VARCHAR(40));
CREATE TABLE labtiurg (codurg VARCHAR(5), descri VARCHAR(40));
CREATE TABLE nr_citas (ncita INTEGER, estado VARCHAR(5), numerohc INTEGER, fecha DATE, horaini TIME, codipres VARCHAR(40),
  numicu INTEGER);
CREATE TABLE us_usuarios (us_ccu INTEGER, us_nombre VARCHAR(20), us_dni VARCHAR(10), us_password VARCHAR(20),
  us_nplantilla INTEGER);
CREATE TABLE usuariocentro (usuario VARCHAR(20), centro VARCHAR(10));
CREATE TABLE doc_hl7tipodoc (idtipodoc INTEGER, encrkey VARCHAR(20), encriv VARCHAR(20));
CREATE TABLE provincias (codprov INTEGER, descprov VARCHAR(30), codiauto INTEGER);
CREATE TABLE autonomias (codauton INTEGER, descauto VARCHAR(30));
CREATE TABLE poblacion (codpobla INTEGER, nompobla VARCHAR(40), codiprov INTEGER);
CREATE TABLE paises (codpais INTEGER, descpais VARCHAR(30));
CREATE TABLE bdu_pais (pa_codigo INTEGER, pa_codigo_his INTEGER, pa_nombre VARCHAR(30));
CREATE TABLE estcivil (codcivil INTEGER, descivil VARCHAR(30));
CREATE TABLE estudios (codestu INTEGER, descestu VARCHAR(30));
CREATE TABLE profesiones (codprof INTEGER, descprof VARCHAR(30));
CREATE TABLE des_sexo (codsexo INTEGER, descsexo VARCHAR(20));
CREATE TABLE d_estpac (estado VARCHAR(1), descrip VARCHAR(30));
CREATE TABLE des_ambito (codigo VARCHAR(5), ambito VARCHAR(30));
CREATE TABLE grupocas (codcas INTEGER, desccas VARCHAR(30));
CREATE TABLE garantes (codgarante INTEGER, descgarante VARCHAR(30), tipfinan INTEGER);
CREATE TABLE ayudas (cod_opcion INTEGER, descripcion VARCHAR(40), tiposerv INTEGER);
CREATE TABLE mot_ingres (codigo INTEGER, descri VARCHAR(40));
CREATE TABLE des_procede (codigo INTEGER, proceden VARCHAR(40));
CREATE TABLE distritos (codigo VARCHAR(5), descripcion VARCHAR(40));
CREATE TABLE hospitales (codhospi VARCHAR(6), nomhospital VARCHAR(40), codnachosp VARCHAR(5));
CREATE TABLE otrpers (codpers INTEGER, nombre VARCHAR(40), codhospi VARCHAR(6));
CREATE TABLE tipoles (codles INTEGER, descles VARCHAR(40));
